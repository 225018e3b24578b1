/*
 * Maps this module's layout resources to their data-binding classes, so the data binding library
 * can build a binding for an inflated view. A layout resource id is first turned into a dense
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder uses that number
 * to pick the binding class, after checking the root view's tag. getLayoutId goes the other way,
 * from a tag string to a resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * binding-variable id into its name through InnerBrLookup. The layout tables, the constants and
 * the switch all cover the same 33 layouts, and adding a layout means adding it to each one.
 * collectDependencies returns mappers for bindings that this class does not build.
 */
package com.zentevo.hiwill;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.databinding.ActivityVirtualCourseDetailBindingImpl;
import com.zentevo.hiwill.databinding.ActivityVirtualExamDetailBindingImpl;
import com.zentevo.hiwill.databinding.ActivityVirtualExamResultBindingImpl;
import com.zentevo.hiwill.databinding.ActivityVirtualImageBindingImpl;
import com.zentevo.hiwill.databinding.ActivityVirtualMainBindingImpl;
import com.zentevo.hiwill.databinding.ActivityVirtualTrainingDetailBindingImpl;
import com.zentevo.hiwill.databinding.ActivityVirtualTrainingFilterBindingImpl;
import com.zentevo.hiwill.databinding.ActivityVirtualTrainingResultBindingImpl;
import com.zentevo.hiwill.databinding.DialogExamStartBindingImpl;
import com.zentevo.hiwill.databinding.DialogVirtualExamStartBindingImpl;
import com.zentevo.hiwill.databinding.DialogVirtualTrainingLockBindingImpl;
import com.zentevo.hiwill.databinding.FragmentVirtualCourseBindingImpl;
import com.zentevo.hiwill.databinding.FragmentVirtualCourseChildBindingImpl;
import com.zentevo.hiwill.databinding.FragmentVirtualCurveBindingImpl;
import com.zentevo.hiwill.databinding.FragmentVirtualExamBindingImpl;
import com.zentevo.hiwill.databinding.FragmentVirtualExamChildBindingImpl;
import com.zentevo.hiwill.databinding.FragmentVirtualExamRecordBindingImpl;
import com.zentevo.hiwill.databinding.FragmentVirtualRecordBindingImpl;
import com.zentevo.hiwill.databinding.FragmentVirtualResourceBindingImpl;
import com.zentevo.hiwill.databinding.FragmentVirtualTrainingBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualCourseChildBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualCourseDetailBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualExamChildBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualExamDetailBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualExamProjectBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualSubjectBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualSubjectClassifyBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualTopicBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualTopicChildBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualTrainingBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualTrainingRecordBindingImpl;
import com.zentevo.hiwill.databinding.ItemVirtualTrainingResourceBindingImpl;
import com.zentevo.hiwill.databinding.ViewVirtualCheckPwdBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper. There are no instance fields: all tables are static and
 * filled in class initialisers, so every instance behaves the same and creating one holds no
 * state.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 33, one per layout, with no gaps. Starting at 1 is what
   * getDataBinder relies on: SparseIntArray.get returns 0 for a missing key, and the > 0 check
   * reads 0 as a layout this table does not hold.
   */
  private static final int LAYOUT_ACTIVITYVIRTUALCOURSEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYVIRTUALEXAMDETAIL = 2;

  private static final int LAYOUT_ACTIVITYVIRTUALEXAMRESULT = 3;

  private static final int LAYOUT_ACTIVITYVIRTUALIMAGE = 4;

  private static final int LAYOUT_ACTIVITYVIRTUALMAIN = 5;

  private static final int LAYOUT_ACTIVITYVIRTUALTRAININGDETAIL = 6;

  private static final int LAYOUT_ACTIVITYVIRTUALTRAININGFILTER = 7;

  private static final int LAYOUT_ACTIVITYVIRTUALTRAININGRESULT = 8;

  private static final int LAYOUT_DIALOGEXAMSTART = 9;

  private static final int LAYOUT_DIALOGVIRTUALEXAMSTART = 10;

  private static final int LAYOUT_DIALOGVIRTUALTRAININGLOCK = 11;

  private static final int LAYOUT_FRAGMENTVIRTUALCOURSE = 12;

  private static final int LAYOUT_FRAGMENTVIRTUALCOURSECHILD = 13;

  private static final int LAYOUT_FRAGMENTVIRTUALCURVE = 14;

  private static final int LAYOUT_FRAGMENTVIRTUALEXAM = 15;

  private static final int LAYOUT_FRAGMENTVIRTUALEXAMCHILD = 16;

  private static final int LAYOUT_FRAGMENTVIRTUALEXAMRECORD = 17;

  private static final int LAYOUT_FRAGMENTVIRTUALRECORD = 18;

  private static final int LAYOUT_FRAGMENTVIRTUALRESOURCE = 19;

  private static final int LAYOUT_FRAGMENTVIRTUALTRAINING = 20;

  private static final int LAYOUT_ITEMVIRTUALCOURSECHILD = 21;

  private static final int LAYOUT_ITEMVIRTUALCOURSEDETAIL = 22;

  private static final int LAYOUT_ITEMVIRTUALEXAMCHILD = 23;

  private static final int LAYOUT_ITEMVIRTUALEXAMDETAIL = 24;

  private static final int LAYOUT_ITEMVIRTUALEXAMPROJECT = 25;

  private static final int LAYOUT_ITEMVIRTUALSUBJECT = 26;

  private static final int LAYOUT_ITEMVIRTUALSUBJECTCLASSIFY = 27;

  private static final int LAYOUT_ITEMVIRTUALTOPIC = 28;

  private static final int LAYOUT_ITEMVIRTUALTOPICCHILD = 29;

  private static final int LAYOUT_ITEMVIRTUALTRAINING = 30;

  private static final int LAYOUT_ITEMVIRTUALTRAININGRECORD = 31;

  private static final int LAYOUT_ITEMVIRTUALTRAININGRESOURCE = 32;

  private static final int LAYOUT_VIEWVIRTUALCHECKPWD = 33;

  /**
   * Maps an R.layout resource id to its internal number. The capacity of 33 equals the number of
   * put calls in the block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs one R.layout id with its constant. A layout left out of this block counts as
    // unknown in getDataBinder and yields null, even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_course_detail, LAYOUT_ACTIVITYVIRTUALCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_exam_detail, LAYOUT_ACTIVITYVIRTUALEXAMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_exam_result, LAYOUT_ACTIVITYVIRTUALEXAMRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_image, LAYOUT_ACTIVITYVIRTUALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_main, LAYOUT_ACTIVITYVIRTUALMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_training_detail, LAYOUT_ACTIVITYVIRTUALTRAININGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_training_filter, LAYOUT_ACTIVITYVIRTUALTRAININGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_training_result, LAYOUT_ACTIVITYVIRTUALTRAININGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exam_start, LAYOUT_DIALOGEXAMSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_virtual_exam_start, LAYOUT_DIALOGVIRTUALEXAMSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_virtual_training_lock, LAYOUT_DIALOGVIRTUALTRAININGLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_course, LAYOUT_FRAGMENTVIRTUALCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_course_child, LAYOUT_FRAGMENTVIRTUALCOURSECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_curve, LAYOUT_FRAGMENTVIRTUALCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_exam, LAYOUT_FRAGMENTVIRTUALEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_exam_child, LAYOUT_FRAGMENTVIRTUALEXAMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_exam_record, LAYOUT_FRAGMENTVIRTUALEXAMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_record, LAYOUT_FRAGMENTVIRTUALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_resource, LAYOUT_FRAGMENTVIRTUALRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_training, LAYOUT_FRAGMENTVIRTUALTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_course_child, LAYOUT_ITEMVIRTUALCOURSECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_course_detail, LAYOUT_ITEMVIRTUALCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_exam_child, LAYOUT_ITEMVIRTUALEXAMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_exam_detail, LAYOUT_ITEMVIRTUALEXAMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_exam_project, LAYOUT_ITEMVIRTUALEXAMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_subject, LAYOUT_ITEMVIRTUALSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_subject_classify, LAYOUT_ITEMVIRTUALSUBJECTCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_topic, LAYOUT_ITEMVIRTUALTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_topic_child, LAYOUT_ITEMVIRTUALTOPICCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_training, LAYOUT_ITEMVIRTUALTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_training_record, LAYOUT_ITEMVIRTUALTRAININGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_training_resource, LAYOUT_ITEMVIRTUALTRAININGRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_virtual_check_pwd, LAYOUT_VIEWVIRTUALCHECKPWD);
  }

  /**
   * Builds the binding for a single-root layout. The resource id is translated to its internal
   * number, the switch picks the class, and the view's tag must equal that layout's tag string
   * before the class is constructed. It returns null for layouts this table does not hold, and
   * throws for a known layout whose tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_virtual_topic gives 28 (LAYOUT_ITEMVIRTUALTOPIC), while any
    // resource id not put in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag check. Unknown ones skip straight to the final null
    // without reading the view, so view is only required to be non-null for known layouts.
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch, so a missing tag fails the same way for every
      // layout and is not checked again in each case.
      final Object tag = view.getTag();
      // A null tag on a known layout is an error rather than a null result, because every case
      // below needs the tag to decide whether the view really is that layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact string. equals is called on the string literal, so a tag that
      // is not a String simply fails to match and reaches that case's throw instead of causing a
      // cast error.
      switch(localizedLayoutId) {
        // Example trace: layoutId R.layout.activity_virtual_course_detail gives 1. If the tag is
        // "layout/activity_virtual_course_detail_0", an ActivityVirtualCourseDetailBindingImpl is
        // built from component and view. Any other tag, even another known layout's tag, throws
        // IllegalArgumentException with the received tag in the message.
        case  LAYOUT_ACTIVITYVIRTUALCOURSEDETAIL: {
          if("layout/activity_virtual_course_detail_0".equals(tag)) {
            return new ActivityVirtualCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALEXAMDETAIL: {
          if("layout/activity_virtual_exam_detail_0".equals(tag)) {
            return new ActivityVirtualExamDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_exam_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALEXAMRESULT: {
          if("layout/activity_virtual_exam_result_0".equals(tag)) {
            return new ActivityVirtualExamResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_exam_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALIMAGE: {
          if("layout/activity_virtual_image_0".equals(tag)) {
            return new ActivityVirtualImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALMAIN: {
          if("layout/activity_virtual_main_0".equals(tag)) {
            return new ActivityVirtualMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALTRAININGDETAIL: {
          if("layout/activity_virtual_training_detail_0".equals(tag)) {
            return new ActivityVirtualTrainingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_training_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALTRAININGFILTER: {
          if("layout/activity_virtual_training_filter_0".equals(tag)) {
            return new ActivityVirtualTrainingFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_training_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALTRAININGRESULT: {
          if("layout/activity_virtual_training_result_0".equals(tag)) {
            return new ActivityVirtualTrainingResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_training_result is invalid. Received: " + tag);
        }
        // This case and the next differ only by the word virtual in their tags. Matching is exact,
        // never by prefix, so a view tagged for one dialog is rejected by the other.
        case  LAYOUT_DIALOGEXAMSTART: {
          if("layout/dialog_exam_start_0".equals(tag)) {
            return new DialogExamStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exam_start is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIRTUALEXAMSTART: {
          if("layout/dialog_virtual_exam_start_0".equals(tag)) {
            return new DialogVirtualExamStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_virtual_exam_start is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIRTUALTRAININGLOCK: {
          if("layout/dialog_virtual_training_lock_0".equals(tag)) {
            return new DialogVirtualTrainingLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_virtual_training_lock is invalid. Received: " + tag);
        }
        // The fragment layouts follow the same check-then-construct pattern. component is passed
        // unchanged to every binding constructor.
        case  LAYOUT_FRAGMENTVIRTUALCOURSE: {
          if("layout/fragment_virtual_course_0".equals(tag)) {
            return new FragmentVirtualCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALCOURSECHILD: {
          if("layout/fragment_virtual_course_child_0".equals(tag)) {
            return new FragmentVirtualCourseChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_course_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALCURVE: {
          if("layout/fragment_virtual_curve_0".equals(tag)) {
            return new FragmentVirtualCurveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_curve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALEXAM: {
          if("layout/fragment_virtual_exam_0".equals(tag)) {
            return new FragmentVirtualExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALEXAMCHILD: {
          if("layout/fragment_virtual_exam_child_0".equals(tag)) {
            return new FragmentVirtualExamChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_exam_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALEXAMRECORD: {
          if("layout/fragment_virtual_exam_record_0".equals(tag)) {
            return new FragmentVirtualExamRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_exam_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALRECORD: {
          if("layout/fragment_virtual_record_0".equals(tag)) {
            return new FragmentVirtualRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALRESOURCE: {
          if("layout/fragment_virtual_resource_0".equals(tag)) {
            return new FragmentVirtualResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALTRAINING: {
          if("layout/fragment_virtual_training_0".equals(tag)) {
            return new FragmentVirtualTrainingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_training is invalid. Received: " + tag);
        }
        // The item layouts below also follow this pattern. Every case either returns a new binding
        // or throws, so control never falls through from one case into the next.
        case  LAYOUT_ITEMVIRTUALCOURSECHILD: {
          if("layout/item_virtual_course_child_0".equals(tag)) {
            return new ItemVirtualCourseChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_course_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALCOURSEDETAIL: {
          if("layout/item_virtual_course_detail_0".equals(tag)) {
            return new ItemVirtualCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALEXAMCHILD: {
          if("layout/item_virtual_exam_child_0".equals(tag)) {
            return new ItemVirtualExamChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_exam_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALEXAMDETAIL: {
          if("layout/item_virtual_exam_detail_0".equals(tag)) {
            return new ItemVirtualExamDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_exam_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALEXAMPROJECT: {
          if("layout/item_virtual_exam_project_0".equals(tag)) {
            return new ItemVirtualExamProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_exam_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALSUBJECT: {
          if("layout/item_virtual_subject_0".equals(tag)) {
            return new ItemVirtualSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALSUBJECTCLASSIFY: {
          if("layout/item_virtual_subject_classify_0".equals(tag)) {
            return new ItemVirtualSubjectClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_subject_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALTOPIC: {
          if("layout/item_virtual_topic_0".equals(tag)) {
            return new ItemVirtualTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALTOPICCHILD: {
          if("layout/item_virtual_topic_child_0".equals(tag)) {
            return new ItemVirtualTopicChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_topic_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALTRAINING: {
          if("layout/item_virtual_training_0".equals(tag)) {
            return new ItemVirtualTrainingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_training is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALTRAININGRECORD: {
          if("layout/item_virtual_training_record_0".equals(tag)) {
            return new ItemVirtualTrainingRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_training_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALTRAININGRESOURCE: {
          if("layout/item_virtual_training_resource_0".equals(tag)) {
            return new ItemVirtualTrainingResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_training_resource is invalid. Received: " + tag);
        }
        // This is the last case. Its constant, 33, is the highest internal number and matches the
        // capacity of INTERNAL_LAYOUT_ID_LOOKUP and the size of InnerLayoutIdLookup.
        case  LAYOUT_VIEWVIRTUALCHECKPWD: {
          if("layout/view_virtual_check_pwd_0".equals(tag)) {
            return new ViewVirtualCheckPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_virtual_check_pwd is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the internal number is 0. The table holds only the numbers 1 to 33, the
    // switch has a case for each, and every case returns or throws.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. Null or empty arrays give null
   * before any lookup. For a known layout only the first view's tag is checked, and a missing tag
   * throws. The switch has no cases here for any of the 33 layouts, so every call that does not
   * throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload, so an unknown layout id gives 0 and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. A null first element throws NullPointerException here, and the
      // other entries are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id, through InnerLayoutIdLookup. Both
   * a null tag and an unknown tag give 0, the same not-found value that the SparseIntArray lookups
   * use.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because null is not one of the keys in the map, and returning 0 here keeps the
    // result the same as for any other unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_virtual_curve_0" gives R.layout.fragment_virtual_curve, while
    // "layout/fragment_virtual_curve_1" is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so an absent key cannot raise a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 4 give "_all", "ac",
   * "fg", "item" and "vm". Any other id, including a negative one, gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of two other packages: the androidx base adapters package and
   * com.drake.brv. Each call makes a new list holding new instances, so callers may keep or change
   * the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names keyed by their int ids. Because it is a nested static class, its
   * table is built the first time convertBrIdToString reads it, not when DataBinderMapperImpl
   * itself is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // The ids count up from 0 with no gaps, and the names are stored in alphabetical order of
      // their keys. A caller asking for id 5 or higher gets null.
      sKeys.put(0, "_all");
      sKeys.put(1, "ac");
      sKeys.put(2, "fg");
      sKeys.put(3, "item");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Holds the tag-to-layout table. Like InnerBrLookup, it is initialised only on first use, which
   * here is the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against. Values are full R.layout
     * resource ids, not the internal numbers 1 to 33.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key must be spelled exactly like the matching case string in getDataBinder. Otherwise
      // getLayoutId returns 0 for a tag that getDataBinder accepts, or the reverse.
      sKeys.put("layout/activity_virtual_course_detail_0", com.zentevo.hiwill.R.layout.activity_virtual_course_detail);
      sKeys.put("layout/activity_virtual_exam_detail_0", com.zentevo.hiwill.R.layout.activity_virtual_exam_detail);
      sKeys.put("layout/activity_virtual_exam_result_0", com.zentevo.hiwill.R.layout.activity_virtual_exam_result);
      sKeys.put("layout/activity_virtual_image_0", com.zentevo.hiwill.R.layout.activity_virtual_image);
      sKeys.put("layout/activity_virtual_main_0", com.zentevo.hiwill.R.layout.activity_virtual_main);
      sKeys.put("layout/activity_virtual_training_detail_0", com.zentevo.hiwill.R.layout.activity_virtual_training_detail);
      sKeys.put("layout/activity_virtual_training_filter_0", com.zentevo.hiwill.R.layout.activity_virtual_training_filter);
      sKeys.put("layout/activity_virtual_training_result_0", com.zentevo.hiwill.R.layout.activity_virtual_training_result);
      sKeys.put("layout/dialog_exam_start_0", com.zentevo.hiwill.R.layout.dialog_exam_start);
      sKeys.put("layout/dialog_virtual_exam_start_0", com.zentevo.hiwill.R.layout.dialog_virtual_exam_start);
      sKeys.put("layout/dialog_virtual_training_lock_0", com.zentevo.hiwill.R.layout.dialog_virtual_training_lock);
      sKeys.put("layout/fragment_virtual_course_0", com.zentevo.hiwill.R.layout.fragment_virtual_course);
      sKeys.put("layout/fragment_virtual_course_child_0", com.zentevo.hiwill.R.layout.fragment_virtual_course_child);
      sKeys.put("layout/fragment_virtual_curve_0", com.zentevo.hiwill.R.layout.fragment_virtual_curve);
      sKeys.put("layout/fragment_virtual_exam_0", com.zentevo.hiwill.R.layout.fragment_virtual_exam);
      sKeys.put("layout/fragment_virtual_exam_child_0", com.zentevo.hiwill.R.layout.fragment_virtual_exam_child);
      sKeys.put("layout/fragment_virtual_exam_record_0", com.zentevo.hiwill.R.layout.fragment_virtual_exam_record);
      sKeys.put("layout/fragment_virtual_record_0", com.zentevo.hiwill.R.layout.fragment_virtual_record);
      sKeys.put("layout/fragment_virtual_resource_0", com.zentevo.hiwill.R.layout.fragment_virtual_resource);
      sKeys.put("layout/fragment_virtual_training_0", com.zentevo.hiwill.R.layout.fragment_virtual_training);
      sKeys.put("layout/item_virtual_course_child_0", com.zentevo.hiwill.R.layout.item_virtual_course_child);
      sKeys.put("layout/item_virtual_course_detail_0", com.zentevo.hiwill.R.layout.item_virtual_course_detail);
      sKeys.put("layout/item_virtual_exam_child_0", com.zentevo.hiwill.R.layout.item_virtual_exam_child);
      sKeys.put("layout/item_virtual_exam_detail_0", com.zentevo.hiwill.R.layout.item_virtual_exam_detail);
      sKeys.put("layout/item_virtual_exam_project_0", com.zentevo.hiwill.R.layout.item_virtual_exam_project);
      sKeys.put("layout/item_virtual_subject_0", com.zentevo.hiwill.R.layout.item_virtual_subject);
      sKeys.put("layout/item_virtual_subject_classify_0", com.zentevo.hiwill.R.layout.item_virtual_subject_classify);
      sKeys.put("layout/item_virtual_topic_0", com.zentevo.hiwill.R.layout.item_virtual_topic);
      sKeys.put("layout/item_virtual_topic_child_0", com.zentevo.hiwill.R.layout.item_virtual_topic_child);
      sKeys.put("layout/item_virtual_training_0", com.zentevo.hiwill.R.layout.item_virtual_training);
      sKeys.put("layout/item_virtual_training_record_0", com.zentevo.hiwill.R.layout.item_virtual_training_record);
      sKeys.put("layout/item_virtual_training_resource_0", com.zentevo.hiwill.R.layout.item_virtual_training_resource);
      sKeys.put("layout/view_virtual_check_pwd_0", com.zentevo.hiwill.R.layout.view_virtual_check_pwd);
    }
  }
}
