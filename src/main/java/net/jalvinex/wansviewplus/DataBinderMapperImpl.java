/*
 * Maps layout resource ids and root-view tag strings to concrete binding classes for the data
 * binding runtime. A layout resource id is first turned into a small local constant (1 to 12)
 * through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks that the root view's tag equals the
 * expected "layout/<name>_0" string before it constructs the matching binding. getLayoutId goes
 * the other way, from tag string to resource id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a bindable-variable id into its name. All lookup tables are static,
 * filled once by static initializers and shared by every instance.
 */
package net.jalvinex.wansviewplus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivityAccountPhoneOneBindingImpl;
import net.jalvinex.wansviewplus.databinding.ActivityAccountPhoneTwoBindingImpl;
import net.jalvinex.wansviewplus.databinding.ActivityCountryCodeBindingImpl;
import net.jalvinex.wansviewplus.databinding.ActivityDetectionAreaBindingImpl;
import net.jalvinex.wansviewplus.databinding.ActivitySigninBindingImpl;
import net.jalvinex.wansviewplus.databinding.ActivitySigninPhoneBindingImpl;
import net.jalvinex.wansviewplus.databinding.FragmentStoreBindingImpl;
import net.jalvinex.wansviewplus.databinding.ItemAddDeviceAjSmallBindingImpl;
import net.jalvinex.wansviewplus.databinding.ItemAddDeviceBigBindingImpl;
import net.jalvinex.wansviewplus.databinding.ItemAddDeviceSmallBindingImpl;

/**
 * Instances keep no state of their own; every answer comes from the static tables, so any instance
 * gives the same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYACCOUNTPHONEONE = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTPHONETWO = 2;

  private static final int LAYOUT_ACTIVITYCOUNTRYCODE = 3;

  private static final int LAYOUT_ACTIVITYDETECTIONAREA = 4;

  private static final int LAYOUT_ACTIVITYSIGNIN = 5;

  private static final int LAYOUT_ACTIVITYSIGNINPHONE = 6;

  private static final int LAYOUT_FRAGMENTSTORE = 7;

  private static final int LAYOUT_ITEMADDDEVICEAJSMALL = 8;

  private static final int LAYOUT_ITEMADDDEVICEBIG = 9;

  private static final int LAYOUT_ITEMADDDEVICESMALL = 10;

  private static final int LAYOUT_FRAGMENTSHAREDEVICEFIRST = 11;

  private static final int LAYOUT_FRAGMENTSHAREDEVICESECOND = 12;

  /**
   * Keys are R.layout ids and values are the local constants above. The capacity of 10 is only a
   * sizing hint; the array grows to hold all 12 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Runs once when the class loads. The order of the puts does not matter, because
    // SparseIntArray keeps its keys sorted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_phone_one, LAYOUT_ACTIVITYACCOUNTPHONEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_phone_two, LAYOUT_ACTIVITYACCOUNTPHONETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_code, LAYOUT_ACTIVITYCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detection_area, LAYOUT_ACTIVITYDETECTIONAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin_phone, LAYOUT_ACTIVITYSIGNINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_device_aj_small, LAYOUT_ITEMADDDEVICEAJSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_device_big, LAYOUT_ITEMADDDEVICEBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_device_small, LAYOUT_ITEMADDDEVICESMALL);
    // Adding a layout takes a new constant, an entry here, a case in getDataBinder and a tag entry
    // in InnerLayoutIdLookup. If one of these is left out, the tag check and the reverse lookup no
    // longer agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_device_first, LAYOUT_FRAGMENTSHAREDEVICEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_device_second, LAYOUT_FRAGMENTSHAREDEVICESECOND);
  }

  /**
   * Returns one dependency, the base adapters mapper, so the data binding runtime can also consult
   * it for layouts and variable ids not registered here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for layouts this mapper does not know, so other mappers can handle them. For a
   * known layout it needs a tag on the view: a null tag throws RuntimeException and a wrong tag
   * throws IllegalArgumentException. For example, R.layout.fragment_store maps to 7, the tag must
   * equal "layout/fragment_store_0", and the result is a new FragmentStoreBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId gives 0 here, skips the whole block and ends at the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout variant the view belongs to. Only the "_0" variant is accepted
      // for each layout here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through into the next
      // one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTPHONEONE: {
          if ("layout/activity_account_phone_one_0".equals(tag)) {
            return new ActivityAccountPhoneOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_phone_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTPHONETWO: {
          if ("layout/activity_account_phone_two_0".equals(tag)) {
            return new ActivityAccountPhoneTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_phone_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYCODE: {
          if ("layout/activity_country_code_0".equals(tag)) {
            return new ActivityCountryCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETECTIONAREA: {
          if ("layout/activity_detection_area_0".equals(tag)) {
            return new ActivityDetectionAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detection_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_signin_0".equals(tag)) {
            return new ActivitySigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNINPHONE: {
          if ("layout/activity_signin_phone_0".equals(tag)) {
            return new ActivitySigninPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signin_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORE: {
          if ("layout/fragment_store_0".equals(tag)) {
            return new FragmentStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICEAJSMALL: {
          if ("layout/item_add_device_aj_small_0".equals(tag)) {
            return new ItemAddDeviceAjSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device_aj_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICEBIG: {
          if ("layout/item_add_device_big_0".equals(tag)) {
            return new ItemAddDeviceBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICESMALL: {
          if ("layout/item_add_device_small_0".equals(tag)) {
            return new ItemAddDeviceSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device_small is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDEVICEFIRST: {
          if ("layout/fragment_share_device_first_0".equals(tag)) {
            return new net.jalvinex.wansviewplus.databinding.FragmentShareDeviceFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_device_first is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDEVICESECOND: {
          if ("layout/fragment_share_device_second_0".equals(tag)) {
            return new net.jalvinex.wansviewplus.databinding.FragmentShareDeviceSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_device_second is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not registered in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root form. It returns null for a null or empty array and for unknown layouts. For a
   * known layout it only checks that views[0] has a tag, throwing if it does not, and then returns
   * null, because no layout here has a multi-root case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. For example, "layout/activity_signin_0" gives
   * R.layout.activity_signin. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null when the tag is missing. The null check below is needed because
    // unboxing null into int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name, for example 2 becomes "viewModel". Ids not in the table
   * give null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Id 0 ("_all") is the fieldId that the bindings' onChange handlers test for. Ids 1 and 2 match
   * the variableIds that setVariable checks in ActivityAccountPhoneOneBindingImpl (activity and
   * viewModel). As a nested class, this table is built only when sKeys is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Keys are the exact tag strings that getDataBinder compares against. The values are the same
   * R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP, so the two tables must list the same layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_account_phone_one_0", R.layout.activity_account_phone_one);
      sKeys.put("layout/activity_account_phone_two_0", R.layout.activity_account_phone_two);
      sKeys.put("layout/activity_country_code_0", R.layout.activity_country_code);
      sKeys.put("layout/activity_detection_area_0", R.layout.activity_detection_area);
      sKeys.put("layout/activity_signin_0", R.layout.activity_signin);
      sKeys.put("layout/activity_signin_phone_0", R.layout.activity_signin_phone);
      sKeys.put("layout/fragment_store_0", R.layout.fragment_store);
      sKeys.put("layout/item_add_device_aj_small_0", R.layout.item_add_device_aj_small);
      sKeys.put("layout/item_add_device_big_0", R.layout.item_add_device_big);
      sKeys.put("layout/item_add_device_small_0", R.layout.item_add_device_small);
      sKeys.put("layout/fragment_share_device_first_0", R.layout.fragment_share_device_first);
      sKeys.put("layout/fragment_share_device_second_0", R.layout.fragment_share_device_second);
    }
  }
}
