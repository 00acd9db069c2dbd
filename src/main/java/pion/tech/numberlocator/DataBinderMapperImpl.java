/*
 * Routes data-binding requests for this module's twelve layouts to their generated binding
 * classes. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small
 * local constant. The root view's tag is then checked against the expected tag string before the
 * matching BindingImpl is constructed. getLayoutId performs the reverse step from tag string to
 * resource id, and convertBrIdToString turns a BR number into its property name. Unlisted layouts
 * yield null or 0, and collectDependencies returns other mappers alongside this one.
 */
package pion.tech.numberlocator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pion.tech.numberlocator.databinding.DialogNoticePermissionBindingImpl;
import pion.tech.numberlocator.databinding.DialogSettingPermissionBindingImpl;
import pion.tech.numberlocator.databinding.FragmentChooseVersionBindingImpl;
import pion.tech.numberlocator.databinding.FragmentIntroBindingImpl;
import pion.tech.numberlocator.databinding.FragmentLanguageBindingImpl;
import pion.tech.numberlocator.databinding.FragmentNumberListBindingImpl;
import pion.tech.numberlocator.databinding.FragmentOnboardBindingImpl;
import pion.tech.numberlocator.databinding.ItemLanguageBindingImpl;
import pion.tech.numberlocator.databinding.PagerOnboard1BindingImpl;
import pion.tech.numberlocator.databinding.PagerOnboard2BindingImpl;
import pion.tech.numberlocator.databinding.PagerOnboard4BindingImpl;
import pion.tech.numberlocator.databinding.PagerOnboard5BindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for an unknown key, so
   * 0 can only mean an unlisted layout.
   */
  private static final int LAYOUT_DIALOGNOTICEPERMISSION = 1;

  private static final int LAYOUT_DIALOGSETTINGPERMISSION = 2;

  private static final int LAYOUT_FRAGMENTCHOOSEVERSION = 3;

  private static final int LAYOUT_FRAGMENTINTRO = 4;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 5;

  private static final int LAYOUT_FRAGMENTNUMBERLIST = 6;

  private static final int LAYOUT_FRAGMENTONBOARD = 7;

  private static final int LAYOUT_ITEMLANGUAGE = 8;

  private static final int LAYOUT_PAGERONBOARD1 = 9;

  private static final int LAYOUT_PAGERONBOARD2 = 10;

  private static final int LAYOUT_PAGERONBOARD4 = 11;

  private static final int LAYOUT_PAGERONBOARD5 = 12;

  /**
   * Maps R.layout ids to the local constants 1 to 12 so the switch below can use them as case
   * labels; it is sized for its twelve entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.dialog_notice_permission, LAYOUT_DIALOGNOTICEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.dialog_setting_permission, LAYOUT_DIALOGSETTINGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.fragment_choose_version, LAYOUT_FRAGMENTCHOOSEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.fragment_number_list, LAYOUT_FRAGMENTNUMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.fragment_onboard, LAYOUT_FRAGMENTONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.pager_onboard1, LAYOUT_PAGERONBOARD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.pager_onboard2, LAYOUT_PAGERONBOARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.pager_onboard4, LAYOUT_PAGERONBOARD4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pion.tech.numberlocator.R.layout.pager_onboard5, LAYOUT_PAGERONBOARD5);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 for any layout id not in the table, which sends the call straight to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required because matching it against the expected string is what confirms that
      // the view was inflated from the layout named by layoutId.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.fragment_intro maps to 4, the tag must equal
      // layout/fragment_intro_0, and a FragmentIntroBindingImpl is built around the view; any
      // other tag throws IllegalArgumentException naming what was received.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGNOTICEPERMISSION: {
          // equals is called on the literal, so a tag that is not a String fails the check instead
          // of throwing ClassCastException.
          if ("layout/dialog_notice_permission_0".equals(tag)) {
            return new DialogNoticePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notice_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGPERMISSION: {
          if ("layout/dialog_setting_permission_0".equals(tag)) {
            return new DialogSettingPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setting_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEVERSION: {
          if ("layout/fragment_choose_version_0".equals(tag)) {
            return new FragmentChooseVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_version is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNUMBERLIST: {
          if ("layout/fragment_number_list_0".equals(tag)) {
            return new FragmentNumberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_number_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARD: {
          if ("layout/fragment_onboard_0".equals(tag)) {
            return new FragmentOnboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERONBOARD1: {
          if ("layout/pager_onboard1_0".equals(tag)) {
            return new PagerOnboard1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_onboard1 is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERONBOARD2: {
          if ("layout/pager_onboard2_0".equals(tag)) {
            return new PagerOnboard2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_onboard2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERONBOARD4: {
          if ("layout/pager_onboard4_0".equals(tag)) {
            return new PagerOnboard4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_onboard4 is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERONBOARD5: {
          if ("layout/pager_onboard5_0".equals(tag)) {
            return new PagerOnboard5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_onboard5 is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper does not handle the layout.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for null or empty input and
   * for unlisted layouts. For a listed layout it throws if the first view has no tag, and
   * otherwise also returns null, since no case here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as layout/item_language_0 into
   * R.layout.item_language, and gives 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag; the unboxing is guarded so that case yields 0
    // rather than a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a BR id; ids outside 0 to 12 give null, because SparseArray.get
   * returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns new instances of the base-adapters library mapper and of a same-named mapper in
   * another package, created fresh on each call, so layouts and BR ids they own can be resolved by
   * them instead of here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.test.dialognew.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built only when convertBrIdToString first touches it, since a
   * nested class is initialized on first use. Its keys mirror the BR constants, so the two must
   * change together.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "coarseLocationAccept");
      sKeys.put(2, "currentPos");
      sKeys.put(3, "currentPosition");
      sKeys.put(4, "fineLocationAccept");
      sKeys.put(5, "giaGach");
      sKeys.put(6, "giaThat");
      sKeys.put(7, "isAccessLocationAccept");
      sKeys.put(8, "isNoAdsVersion");
      sKeys.put(9, "isReadContactAccept");
      sKeys.put(10, "language");
      sKeys.put(11, "notificationAccept");
      sKeys.put(12, "readContactAccept");
    }
  }

  /**
   * Holder class initialized on the first call to getLayoutId. Its keys must match the tag strings
   * compared in getDataBinder, or a layout could be found by one path and rejected by the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/dialog_notice_permission_0", pion.tech.numberlocator.R.layout.dialog_notice_permission);
      sKeys.put("layout/dialog_setting_permission_0", pion.tech.numberlocator.R.layout.dialog_setting_permission);
      sKeys.put("layout/fragment_choose_version_0", pion.tech.numberlocator.R.layout.fragment_choose_version);
      sKeys.put("layout/fragment_intro_0", pion.tech.numberlocator.R.layout.fragment_intro);
      sKeys.put("layout/fragment_language_0", pion.tech.numberlocator.R.layout.fragment_language);
      sKeys.put("layout/fragment_number_list_0", pion.tech.numberlocator.R.layout.fragment_number_list);
      sKeys.put("layout/fragment_onboard_0", pion.tech.numberlocator.R.layout.fragment_onboard);
      sKeys.put("layout/item_language_0", pion.tech.numberlocator.R.layout.item_language);
      sKeys.put("layout/pager_onboard1_0", pion.tech.numberlocator.R.layout.pager_onboard1);
      sKeys.put("layout/pager_onboard2_0", pion.tech.numberlocator.R.layout.pager_onboard2);
      sKeys.put("layout/pager_onboard4_0", pion.tech.numberlocator.R.layout.pager_onboard4);
      sKeys.put("layout/pager_onboard5_0", pion.tech.numberlocator.R.layout.pager_onboard5);
    }
  }
}
