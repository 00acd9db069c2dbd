#!/usr/bin/env bash
# Android resource step for a plain-Maven build (no Gradle, no Android SDK).
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# (copy-dependencies, includeTypes=aar) has copied every AAR of the graph to target/aar-files/.
#   1. unzip each AAR to target/aars/<groupId.artifactId-version>/
#   2. AAR classes.jar (+ libs/*.jar) -> target/classes   (kotlinc, javac and surefire all see target/classes)
#   3. AAR assets + src/main/assets    -> target/merged-assets
#   4. aapt (v1) compiles app res + every AAR's res against API-29 framework-res:
#        target/resources.ap_            resources.arsc + compiled xml + binary manifest + assets (Robolectric reads it)
#        target/generated-sources/r/     R.java of the app package (all symbols), and the same R in the
#                                          packages of EXTRA_R_PACKAGES (library code of this project whose
#                                          resources live in the app's res/)
#                                        + R.java of every library package, restricted to the symbols
#                                          listed in that AAR's R.txt (IDs taken from the final table)
# Usage: build-res.sh <basedir> <builddir> <framework-res.apk>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=$3
AARS=$OUT/aars
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
ASSETS=$OUT/merged-assets
SYMS=$OUT/r-symbols
MANIFEST=$BASE/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK (apt-get install android-framework-res)" >&2; exit 1; }

# target/classes is rebuilt from scratch on every run: kapt sees it on its classpath, and stale app classes
# there (e.g. Hilt's processed-root sentinel from the previous run) make Hilt skip generating the component
# ("cannot find symbol DaggerApp_HiltComponents_SingletonC" on the 2nd non-clean build).
rm -rf "$CLASSES" "$OUT/kotlin-classes" "$GEN" "$ASSETS" "$AARS" "$SYMS"
mkdir -p "$CLASSES" "$GEN" "$ASSETS" "$AARS" "$SYMS"

shopt -s nullglob
for f in "$OUT"/aar-files/*.aar; do
  unzip -qo "$f" -d "$AARS/$(basename "$f" .aar)"
done

# aapt1 compatibility rewrites of library resources (meaning unchanged):
#  - <id name="x"/> (newer short form) -> <item type="id" name="x"/>
#      aapt1: "error: Found tag id where item is expected"  (savedstate 1.1.0+, lifecycle 2.6.x)
#  - <attr format=".." name="android:x"/> inside declare-styleable -> <attr name="android:x"/>
#      aapt1: "Attribute "android:translationX" has already been defined"   (constraintlayout 2.x)
#  - forward references "@id/x" in library XML files -> "@+id/x"
#      aapt1: "No resource found that matches the given name (at 'checkedButton' with value '@id/...')" (material)
# and one that is not meaning-preserving in general, so it is limited to the attrs listed in NEWER_ANDROID_ATTRS:
#  - <attr name="android:lStar"/> (API 31) is removed from library styleables
#      aapt1: "In <declare-styleable> ColorStateListItem, unable to find attribute android:lStar"  (androidx.core 1.7.0+)
#    The library R classes still need the field <Styleable>_android_lStar: it gets the index of the app-namespace twin
#    <Styleable>_lStar (see the awk below). No XML compiled here can carry android:lStar (aapt1 rejects the attribute
#    name against API-29 framework-res), so on SDK >= 31 core's ColorStateListInflaterCompat
#      lStar = (SDK_INT >= 31 && a.hasValue(ColorStateListItem_android_lStar)) ? a.getFloat(.._android_lStar, -1)
#                                                                              : a.getFloat(.._lStar, -1)
#    reads the app:lStar slot either way, exactly what it does on SDK < 31. (-1 or an out-of-range index would make
#    TypedArray.hasValue throw ArrayIndexOutOfBoundsException; any other slot would read a different attribute.)
NEWER_ANDROID_ATTRS="lStar"
drop_attrs=()
for a in $NEWER_ANDROID_ATTRS; do drop_attrs+=(-e "s#<attr name=\"android:$a\"[[:space:]]*/>##g"); done
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  "${drop_attrs[@]}"
find "$AARS" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

res_args=()
declare -A lib_rtxt=()   # package -> space separated R.txt files
for d in "$AARS"/*; do
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$CLASSES"; fi
  for j in "$d"/libs/*.jar; do unzip -qo "$j" -d "$CLASSES"; done
  if [ -d "$d/assets" ]; then cp -R "$d/assets/." "$ASSETS/"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then lib_rtxt[$pkg]="${lib_rtxt[$pkg]:-} $d/R.txt"; fi
done
rm -f "$CLASSES/module-info.class" "$CLASSES/META-INF/MANIFEST.MF"
# all classes.jar share one directory: warn if two AARs ship the same entry (the later one would win)
dups=$(for j in "$AARS"/*/classes.jar; do unzip -Z1 "$j"; done | grep -v -e '/$' -e '^META-INF/MANIFEST.MF$' | sort | uniq -d | head -n 5)
if [ -n "$dups" ]; then echo "WARNING: entries present in more than one AAR classes.jar:" >&2; echo "$dups" >&2; fi
if [ -d "$BASE/src/main/assets" ]; then cp -R "$BASE/src/main/assets/." "$ASSETS/"; fi

# Packages of this project's own library code that import their R from their own package and whose resources are
# in the app's res/: they get the app's R (same IDs) under their package name. mirivo.autodimens.R is a given class
# with fixed IDs and gets none.
EXTRA_R_PACKAGES="pion.tech.libads:com.test.dialognew"

# -S order = priority: app first, then libraries; --auto-add-overlay lets later dirs add new resources.
aapt package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -A "$ASSETS" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$EXTRA_R_PACKAGES" \
  --output-text-symbols "$SYMS" \
  -F "$OUT/resources.ap_"

# Library R classes: only the symbols the library itself declares in R.txt, with final IDs.
for pkg in "${!lib_rtxt[@]}"; do
  dir="$GEN/${pkg//.//}"
  mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" -v dropped="$NEWER_ANDROID_ATTRS" '
    BEGIN { nd = split(dropped, d, " "); for (i = 1; i <= nd; i++) drop["_android_" d[i]] = "_" d[i] }
    FNR == NR {                                  # final R.txt from aapt
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); arr[$3] = v }
      else val[$2 " " $3] = $4
      next
    }
    {                                            # library R.txt: which symbols it needs
      t = $2; n = $3
      if (seen[t " " n]++) next
      if ($1 == "int[]") {
        if (!(n in arr)) next
        line = "    public static final int[] " n " = " arr[n] ";"
      } else {
        if (!((t " " n) in val) && t == "styleable") {
          # index of a dropped android:X attr -> index of the app-namespace twin X (see NEWER_ANDROID_ATTRS above)
          for (suf in drop) {
            if (substr(n, length(n) - length(suf) + 1) != suf) continue
            twin = substr(n, 1, length(n) - length(suf)) drop[suf]
            if ((t " " twin) in val) { val[t " " n] = val[t " " twin]; aliased++ }
            else { print "build-res.sh: " pkg ".R.styleable." n ": no " twin " to alias" > "/dev/stderr"; bad = 1 }
          }
        }
        if (!((t " " n) in val)) next
        line = "    public static final int " n " = " val[t " " n] ";"
      }
      if (!(t in body)) order[++ntypes] = t
      body[t] = body[t] "\n" line
    }
    END {
      print "/* generated by tools/build-res.sh from aapt R.txt */"
      print "package " pkg ";"
      print "public final class R {"
      print "  private R() {}"
      for (i = 1; i <= ntypes; i++) {
        t = order[i]
        print "  public static final class " t " {"
        print "    private " t "() {}" body[t]
        print "  }"
      }
      print "}"
      if (aliased) print "build-res.sh: " pkg ".R: " aliased " styleable index(es) of dropped android: attrs aliased to the app-namespace twin" > "/dev/stderr"
      exit bad
    }' "$SYMS/R.txt" ${lib_rtxt[$pkg]} > "$dir/R.java"
done

# copy-dependencies never prunes target/aar-files; drop it so a version change cannot leave a stale AAR behind
rm -rf "$OUT/aar-files"

echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java ($(du -sh "$GEN" | cut -f1)), $(ls "$AARS" | wc -l) AARs, resources.ap_ $(stat -c %s "$OUT/resources.ap_") bytes"
