package pion.tech.numberlocator;

/**
 * Empty marker class: no members, so the type itself is the only thing it provides.
 */
public final class MyApplication_ComponentTreeDeps {
}
