/*
 * Turns an inflated layout's root view into the matching data binding object for 98 layout
 * resources, after checking that the root's tag names that same layout. A static SparseIntArray
 * maps each R.layout id to a local key from 1 to 98. A switch on that key compares the root tag
 * with the expected string of the form "layout/<name>_0" and then constructs the right
 * ...BindingImpl. A HashMap runs the other way, from tag string back to R.layout id. Two
 * getDataBinder overloads, one for a single root view and one for an array of roots, share this
 * flow, and the array form covers only the 25 layouts whose bindings take a View array. A small
 * id-to-name table serves convertBrIdToString, and collectDependencies reports one further mapper;
 * every table is filled once in a static initializer and only read afterwards.
 */
package com.health.yanhenew;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.databinding.ActivityAccountPassordLogin1BindingImpl;
import com.health.yanhenew.databinding.ActivityDialInstallBindingImpl;
import com.health.yanhenew.databinding.ActivityEmailRegister1BindingImpl;
import com.health.yanhenew.databinding.ActivityFamilyHealthBindingImpl;
import com.health.yanhenew.databinding.ActivityFamilyHealthEndBindingImpl;
import com.health.yanhenew.databinding.ActivityFamilyRemarkEditBindingImpl;
import com.health.yanhenew.databinding.ActivityHrBindingImpl;
import com.health.yanhenew.databinding.ActivityHrRcontinuousBindingImpl;
import com.health.yanhenew.databinding.ActivityHrvBindingImpl;
import com.health.yanhenew.databinding.ActivityLogin1BindingImpl;
import com.health.yanhenew.databinding.ActivityMineWatchBindingImpl;
import com.health.yanhenew.databinding.ActivityProtocalBindingImpl;
import com.health.yanhenew.databinding.ActivitySportDetailBindingImpl;
import com.health.yanhenew.databinding.ActivityWebviewExplorerBindingImpl;
import com.health.yanhenew.databinding.BoCharItemBindingImpl;
import com.health.yanhenew.databinding.BoDayCharItemBindingImpl;
import com.health.yanhenew.databinding.BpCharItemBindingImpl;
import com.health.yanhenew.databinding.BpDataMonthViewBindingImpl;
import com.health.yanhenew.databinding.BpDataSdViewBindingImpl;
import com.health.yanhenew.databinding.BpDataShowViewBindingImpl;
import com.health.yanhenew.databinding.BpDataWeekViewBindingImpl;
import com.health.yanhenew.databinding.CommBpCurrentListBindingImpl;
import com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBindingImpl;
import com.health.yanhenew.databinding.CommSportDayTimeSelectBindingImpl;
import com.health.yanhenew.databinding.CommTimeSelectBindingImpl;
import com.health.yanhenew.databinding.CommonCurrentListBindingImpl;
import com.health.yanhenew.databinding.CommonCurrentTitleListBindingImpl;
import com.health.yanhenew.databinding.CommonDetailContentBindingImpl;
import com.health.yanhenew.databinding.CommonDetailSingleContentBindingImpl;
import com.health.yanhenew.databinding.CommonHealthDoubleContentBindingImpl;
import com.health.yanhenew.databinding.CommonHealthSingleContentBindingImpl;
import com.health.yanhenew.databinding.CommonHealthTripleContentBindingImpl;
import com.health.yanhenew.databinding.CommonSportDetailItemBindingImpl;
import com.health.yanhenew.databinding.DataDayViewBindingImpl;
import com.health.yanhenew.databinding.DataMonthViewBindingImpl;
import com.health.yanhenew.databinding.DataWeekViewBindingImpl;
import com.health.yanhenew.databinding.FamilyBoCharItemBindingImpl;
import com.health.yanhenew.databinding.FamilyBpCharItemBindingImpl;
import com.health.yanhenew.databinding.FamilyCommonHealthDoubleContentBindingImpl;
import com.health.yanhenew.databinding.FamilyDataWeekViewBindingImpl;
import com.health.yanhenew.databinding.FamilyFollowMeFragmentBindingImpl;
import com.health.yanhenew.databinding.FamilyMyFollowFragmentBindingImpl;
import com.health.yanhenew.databinding.FamilySleepRvItemBindingImpl;
import com.health.yanhenew.databinding.FamilySportRvItemBindingImpl;
import com.health.yanhenew.databinding.FamilyXlCharItemBindingImpl;
import com.health.yanhenew.databinding.FragmentBoHealthDataBindingImpl;
import com.health.yanhenew.databinding.FragmentBodayBindingImpl;
import com.health.yanhenew.databinding.FragmentBomonthBindingImpl;
import com.health.yanhenew.databinding.FragmentBoweekBindingImpl;
import com.health.yanhenew.databinding.FragmentBpDayBindingImpl;
import com.health.yanhenew.databinding.FragmentBpHealthDataBindingImpl;
import com.health.yanhenew.databinding.FragmentBpMonthBindingImpl;
import com.health.yanhenew.databinding.FragmentBpWeekBindingImpl;
import com.health.yanhenew.databinding.FragmentDialStoreBindingImpl;
import com.health.yanhenew.databinding.FragmentHealthBindingImpl;
import com.health.yanhenew.databinding.FragmentKcalDayBindingImpl;
import com.health.yanhenew.databinding.FragmentKcalMonthBindingImpl;
import com.health.yanhenew.databinding.FragmentKcalWeekBindingImpl;
import com.health.yanhenew.databinding.FragmentMine1BindingImpl;
import com.health.yanhenew.databinding.FragmentMine1endBindingImpl;
import com.health.yanhenew.databinding.FragmentMyDialBindingImpl;
import com.health.yanhenew.databinding.FragmentPlanvpnewBindingImpl;
import com.health.yanhenew.databinding.FragmentSleepDayBindingImpl;
import com.health.yanhenew.databinding.FragmentSleepHealthDataBindingImpl;
import com.health.yanhenew.databinding.FragmentSleepMonthBindingImpl;
import com.health.yanhenew.databinding.FragmentSleepWeekBindingImpl;
import com.health.yanhenew.databinding.FragmentSportDayBindingImpl;
import com.health.yanhenew.databinding.FragmentSportMonthBindingImpl;
import com.health.yanhenew.databinding.FragmentSportWeekBindingImpl;
import com.health.yanhenew.databinding.FragmentStepDayBindingImpl;
import com.health.yanhenew.databinding.FragmentStepHealthDataBindingImpl;
import com.health.yanhenew.databinding.FragmentStepMonthBindingImpl;
import com.health.yanhenew.databinding.FragmentStepWeekBindingImpl;
import com.health.yanhenew.databinding.FragmentXlHealthDataBindingImpl;
import com.health.yanhenew.databinding.FragmentY001healthBindingImpl;
import com.health.yanhenew.databinding.FragmentY006healthBindingImpl;
import com.health.yanhenew.databinding.HeatRvItemBindingImpl;
import com.health.yanhenew.databinding.HrvViewBindingImpl;
import com.health.yanhenew.databinding.IncludeTitlebarBindingImpl;
import com.health.yanhenew.databinding.IncludeTitlebarCommonBindingImpl;
import com.health.yanhenew.databinding.LayoutBpDayItemdataBindingImpl;
import com.health.yanhenew.databinding.LayoutEmptyBindingImpl;
import com.health.yanhenew.databinding.LayoutFamilyHealthEmptyBindingImpl;
import com.health.yanhenew.databinding.LayoutFragmentBindingImpl;
import com.health.yanhenew.databinding.LayoutHealthEmptyBindingImpl;
import com.health.yanhenew.databinding.LayoutHeartEmptyBindingImpl;
import com.health.yanhenew.databinding.LayoutHeatEmptyBindingImpl;
import com.health.yanhenew.databinding.LayoutLxHeartEmptyBindingImpl;
import com.health.yanhenew.databinding.LayoutPopDialDelBindingImpl;
import com.health.yanhenew.databinding.LayoutPopListBindingImpl;
import com.health.yanhenew.databinding.LayoutSleepDayEmptyBindingImpl;
import com.health.yanhenew.databinding.LayoutSportDayEmptyBindingImpl;
import com.health.yanhenew.databinding.MineFamilyHealthTabBindingImpl;
import com.health.yanhenew.databinding.MineFamilyInfoListItemBindingImpl;
import com.health.yanhenew.databinding.MineWatchSettingItemBindingImpl;
import com.health.yanhenew.databinding.SelectFragmentBindingImpl;
import com.health.yanhenew.databinding.SleepRvItemBindingImpl;
import com.health.yanhenew.databinding.SportRvItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts, built on four parallel tables that must agree entry for entry:
 * the key constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch cases in both getDataBinder overloads,
 * and the tag map in InnerLayoutIdLookup. A layout missing from any one of them is either
 * unreachable or answered with null or 0. Nothing here holds per-instance state, so all instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys run densely from 1 to 98, one per layout, in the same order as the puts in the
   * static block and the cases in the switches. None is 0, because SparseIntArray.get returns 0
   * for a missing key and both overloads read 0 as "not one of ours". A new layout needs a fresh
   * key here, a put below, a case in the single-view switch, an array-overload case if its binding
   * takes views, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTPASSORDLOGIN1 = 1;

  private static final int LAYOUT_ACTIVITYDIALINSTALL = 2;

  private static final int LAYOUT_ACTIVITYEMAILREGISTER1 = 3;

  private static final int LAYOUT_ACTIVITYFAMILYHEALTH = 4;

  private static final int LAYOUT_ACTIVITYFAMILYHEALTHEND = 5;

  private static final int LAYOUT_ACTIVITYFAMILYREMARKEDIT = 6;

  /**
   * Keys 7, 8 and 9 belong to layouts whose tag strings share the prefix "layout/activity_hr". The
   * switch compares whole strings, so none of the three accepts another's tag.
   */
  private static final int LAYOUT_ACTIVITYHR = 7;

  private static final int LAYOUT_ACTIVITYHRRCONTINUOUS = 8;

  private static final int LAYOUT_ACTIVITYHRV = 9;

  private static final int LAYOUT_ACTIVITYLOGIN1 = 10;

  private static final int LAYOUT_ACTIVITYMINEWATCH = 11;

  private static final int LAYOUT_ACTIVITYPROTOCAL = 12;

  private static final int LAYOUT_ACTIVITYSPORTDETAIL = 13;

  private static final int LAYOUT_ACTIVITYWEBVIEWEXPLORER = 14;

  /**
   * Keys 1 to 19 all build their binding from the single root view; key 20 below is the first that
   * needs an array.
   */
  private static final int LAYOUT_BOCHARITEM = 15;

  private static final int LAYOUT_BODAYCHARITEM = 16;

  private static final int LAYOUT_BPCHARITEM = 17;

  private static final int LAYOUT_BPDATAMONTHVIEW = 18;

  private static final int LAYOUT_BPDATASDVIEW = 19;

  /**
   * Key 20 is the first of 25 layouts whose binding constructor takes a View array. This key has a
   * case in both getDataBinder overloads, while its neighbour 21 appears only in the single-view
   * switch.
   */
  private static final int LAYOUT_BPDATASHOWVIEW = 20;

  private static final int LAYOUT_BPDATAWEEKVIEW = 21;

  /**
   * Keys 22 to 32 all build array-taking bindings, so each has a case in both overloads; key 33
   * right after them does not.
   */
  private static final int LAYOUT_COMMBPCURRENTLIST = 22;

  private static final int LAYOUT_COMMNOTABLAYOUTTIMESELECT = 23;

  private static final int LAYOUT_COMMSPORTDAYTIMESELECT = 24;

  private static final int LAYOUT_COMMTIMESELECT = 25;

  private static final int LAYOUT_COMMONCURRENTLIST = 26;

  private static final int LAYOUT_COMMONCURRENTTITLELIST = 27;

  private static final int LAYOUT_COMMONDETAILCONTENT = 28;

  private static final int LAYOUT_COMMONDETAILSINGLECONTENT = 29;

  private static final int LAYOUT_COMMONHEALTHDOUBLECONTENT = 30;

  private static final int LAYOUT_COMMONHEALTHSINGLECONTENT = 31;

  private static final int LAYOUT_COMMONHEALTHTRIPLECONTENT = 32;

  /**
   * Key 33 sits among array-taking neighbours, but its binding is built from a single view. The
   * array overload therefore has no case for it and returns null.
   */
  private static final int LAYOUT_COMMONSPORTDETAILITEM = 33;

  /**
   * Keys 34, 35 and 36 are array-taking, like 22 to 32.
   */
  private static final int LAYOUT_DATADAYVIEW = 34;

  private static final int LAYOUT_DATAMONTHVIEW = 35;

  private static final int LAYOUT_DATAWEEKVIEW = 36;

  private static final int LAYOUT_FAMILYBOCHARITEM = 37;

  private static final int LAYOUT_FAMILYBPCHARITEM = 38;

  /**
   * Keys 39 and 40 are the only array-taking keys between 37 and 81.
   */
  private static final int LAYOUT_FAMILYCOMMONHEALTHDOUBLECONTENT = 39;

  private static final int LAYOUT_FAMILYDATAWEEKVIEW = 40;

  private static final int LAYOUT_FAMILYFOLLOWMEFRAGMENT = 41;

  private static final int LAYOUT_FAMILYMYFOLLOWFRAGMENT = 42;

  private static final int LAYOUT_FAMILYSLEEPRVITEM = 43;

  private static final int LAYOUT_FAMILYSPORTRVITEM = 44;

  private static final int LAYOUT_FAMILYXLCHARITEM = 45;

  /**
   * Keys 46 to 76, whose layout names all begin with fragment_, pass the plain view and have no
   * array case.
   */
  private static final int LAYOUT_FRAGMENTBOHEALTHDATA = 46;

  private static final int LAYOUT_FRAGMENTBODAY = 47;

  private static final int LAYOUT_FRAGMENTBOMONTH = 48;

  private static final int LAYOUT_FRAGMENTBOWEEK = 49;

  private static final int LAYOUT_FRAGMENTBPDAY = 50;

  private static final int LAYOUT_FRAGMENTBPHEALTHDATA = 51;

  private static final int LAYOUT_FRAGMENTBPMONTH = 52;

  private static final int LAYOUT_FRAGMENTBPWEEK = 53;

  private static final int LAYOUT_FRAGMENTDIALSTORE = 54;

  private static final int LAYOUT_FRAGMENTHEALTH = 55;

  private static final int LAYOUT_FRAGMENTKCALDAY = 56;

  private static final int LAYOUT_FRAGMENTKCALMONTH = 57;

  private static final int LAYOUT_FRAGMENTKCALWEEK = 58;

  private static final int LAYOUT_FRAGMENTMINE1 = 59;

  private static final int LAYOUT_FRAGMENTMINE1END = 60;

  private static final int LAYOUT_FRAGMENTMYDIAL = 61;

  private static final int LAYOUT_FRAGMENTPLANVPNEW = 62;

  private static final int LAYOUT_FRAGMENTSLEEPDAY = 63;

  private static final int LAYOUT_FRAGMENTSLEEPHEALTHDATA = 64;

  private static final int LAYOUT_FRAGMENTSLEEPMONTH = 65;

  private static final int LAYOUT_FRAGMENTSLEEPWEEK = 66;

  private static final int LAYOUT_FRAGMENTSPORTDAY = 67;

  private static final int LAYOUT_FRAGMENTSPORTMONTH = 68;

  private static final int LAYOUT_FRAGMENTSPORTWEEK = 69;

  private static final int LAYOUT_FRAGMENTSTEPDAY = 70;

  private static final int LAYOUT_FRAGMENTSTEPHEALTHDATA = 71;

  private static final int LAYOUT_FRAGMENTSTEPMONTH = 72;

  private static final int LAYOUT_FRAGMENTSTEPWEEK = 73;

  private static final int LAYOUT_FRAGMENTXLHEALTHDATA = 74;

  private static final int LAYOUT_FRAGMENTY001HEALTH = 75;

  private static final int LAYOUT_FRAGMENTY006HEALTH = 76;

  private static final int LAYOUT_HEATRVITEM = 77;

  private static final int LAYOUT_HRVVIEW = 78;

  private static final int LAYOUT_INCLUDETITLEBAR = 79;

  private static final int LAYOUT_INCLUDETITLEBARCOMMON = 80;

  private static final int LAYOUT_LAYOUTBPDAYITEMDATA = 81;

  /**
   * From 82 to 92 the array-taking keys are 82, 83, 85 to 88, 91 and 92. Keys 84, 89 and 90 are
   * single-view only.
   */
  private static final int LAYOUT_LAYOUTEMPTY = 82;

  private static final int LAYOUT_LAYOUTFAMILYHEALTHEMPTY = 83;

  private static final int LAYOUT_LAYOUTFRAGMENT = 84;

  private static final int LAYOUT_LAYOUTHEALTHEMPTY = 85;

  private static final int LAYOUT_LAYOUTHEARTEMPTY = 86;

  private static final int LAYOUT_LAYOUTHEATEMPTY = 87;

  private static final int LAYOUT_LAYOUTLXHEARTEMPTY = 88;

  private static final int LAYOUT_LAYOUTPOPDIALDEL = 89;

  private static final int LAYOUT_LAYOUTPOPLIST = 90;

  private static final int LAYOUT_LAYOUTSLEEPDAYEMPTY = 91;

  private static final int LAYOUT_LAYOUTSPORTDAYEMPTY = 92;

  private static final int LAYOUT_MINEFAMILYHEALTHTAB = 93;

  private static final int LAYOUT_MINEFAMILYINFOLISTITEM = 94;

  private static final int LAYOUT_MINEWATCHSETTINGITEM = 95;

  private static final int LAYOUT_SELECTFRAGMENT = 96;

  private static final int LAYOUT_SLEEPRVITEM = 97;

  /**
   * Key 98 is the highest. The SparseIntArray below and the tag HashMap are both sized for 98
   * entries, one per key.
   */
  private static final int LAYOUT_SPORTRVITEM = 98;

  /**
   * Maps an R.layout resource id to its local key. It is filled once in the static block and
   * afterwards only read, by both getDataBinder overloads. A layout id that was never put reads
   * back as 0, which both overloads treat as unknown and answer with null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(98);

  static {
    // Each put ties one R.layout id to one key. Lookup does not depend on the order of the puts,
    // but a repeated R.layout key would keep only the key from its last put. Example:
    // R.layout.activity_account_passord_login1 maps to 1, so getDataBinder with that layout id
    // lands in the first case of the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_passord_login1, LAYOUT_ACTIVITYACCOUNTPASSORDLOGIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dial_install, LAYOUT_ACTIVITYDIALINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_register1, LAYOUT_ACTIVITYEMAILREGISTER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_health, LAYOUT_ACTIVITYFAMILYHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_health_end, LAYOUT_ACTIVITYFAMILYHEALTHEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_remark_edit, LAYOUT_ACTIVITYFAMILYREMARKEDIT);
    // R.layout.activity_hr maps to 7. Its tag, "layout/activity_hr_0", is checked in case 7 and
    // mapped back to this same id in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hr, LAYOUT_ACTIVITYHR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hr_rcontinuous, LAYOUT_ACTIVITYHRRCONTINUOUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hrv, LAYOUT_ACTIVITYHRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login1, LAYOUT_ACTIVITYLOGIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_watch, LAYOUT_ACTIVITYMINEWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protocal, LAYOUT_ACTIVITYPROTOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_detail, LAYOUT_ACTIVITYSPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_explorer, LAYOUT_ACTIVITYWEBVIEWEXPLORER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bo_char_item, LAYOUT_BOCHARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bo_day_char_item, LAYOUT_BODAYCHARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bp_char_item, LAYOUT_BPCHARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bp_data_month_view, LAYOUT_BPDATAMONTHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bp_data_sd_view, LAYOUT_BPDATASDVIEW);
    // Maps to 20, the first key that both overloads can build.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bp_data_show_view, LAYOUT_BPDATASHOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bp_data_week_view, LAYOUT_BPDATAWEEKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_bp_current_list, LAYOUT_COMMBPCURRENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_no_tablayout_time_select, LAYOUT_COMMNOTABLAYOUTTIMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_sport_day_time_select, LAYOUT_COMMSPORTDAYTIMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_time_select, LAYOUT_COMMTIMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_current_list, LAYOUT_COMMONCURRENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_current_title_list, LAYOUT_COMMONCURRENTTITLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_detail_content, LAYOUT_COMMONDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_detail_single_content, LAYOUT_COMMONDETAILSINGLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_health_double_content, LAYOUT_COMMONHEALTHDOUBLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_health_single_content, LAYOUT_COMMONHEALTHSINGLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_health_triple_content, LAYOUT_COMMONHEALTHTRIPLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_sport_detail_item, LAYOUT_COMMONSPORTDETAILITEM);
    // Keys 34 to 36 set here are all array-taking, so a view array with a correctly tagged first
    // element resolves for them too.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_day_view, LAYOUT_DATADAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_month_view, LAYOUT_DATAMONTHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_week_view, LAYOUT_DATAWEEKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_bo_char_item, LAYOUT_FAMILYBOCHARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_bp_char_item, LAYOUT_FAMILYBPCHARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_common_health_double_content, LAYOUT_FAMILYCOMMONHEALTHDOUBLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_data_week_view, LAYOUT_FAMILYDATAWEEKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_follow_me_fragment, LAYOUT_FAMILYFOLLOWMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_my_follow_fragment, LAYOUT_FAMILYMYFOLLOWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_sleep_rv_item, LAYOUT_FAMILYSLEEPRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_sport_rv_item, LAYOUT_FAMILYSPORTRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_xl_char_item, LAYOUT_FAMILYXLCHARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bo_health_data, LAYOUT_FRAGMENTBOHEALTHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boday, LAYOUT_FRAGMENTBODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bomonth, LAYOUT_FRAGMENTBOMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boweek, LAYOUT_FRAGMENTBOWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bp_day, LAYOUT_FRAGMENTBPDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bp_health_data, LAYOUT_FRAGMENTBPHEALTHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bp_month, LAYOUT_FRAGMENTBPMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bp_week, LAYOUT_FRAGMENTBPWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dial_store, LAYOUT_FRAGMENTDIALSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health, LAYOUT_FRAGMENTHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kcal_day, LAYOUT_FRAGMENTKCALDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kcal_month, LAYOUT_FRAGMENTKCALMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kcal_week, LAYOUT_FRAGMENTKCALWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine1, LAYOUT_FRAGMENTMINE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine1end, LAYOUT_FRAGMENTMINE1END);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_dial, LAYOUT_FRAGMENTMYDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planvpnew, LAYOUT_FRAGMENTPLANVPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep_day, LAYOUT_FRAGMENTSLEEPDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep_health_data, LAYOUT_FRAGMENTSLEEPHEALTHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep_month, LAYOUT_FRAGMENTSLEEPMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep_week, LAYOUT_FRAGMENTSLEEPWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sport_day, LAYOUT_FRAGMENTSPORTDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sport_month, LAYOUT_FRAGMENTSPORTMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sport_week, LAYOUT_FRAGMENTSPORTWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_day, LAYOUT_FRAGMENTSTEPDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_health_data, LAYOUT_FRAGMENTSTEPHEALTHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_month, LAYOUT_FRAGMENTSTEPMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_week, LAYOUT_FRAGMENTSTEPWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xl_health_data, LAYOUT_FRAGMENTXLHEALTHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_y001health, LAYOUT_FRAGMENTY001HEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_y006health, LAYOUT_FRAGMENTY006HEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.heat_rv_item, LAYOUT_HEATRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hrv_view, LAYOUT_HRVVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_titlebar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_titlebar_common, LAYOUT_INCLUDETITLEBARCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bp_day_itemdata, LAYOUT_LAYOUTBPDAYITEMDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_family_health_empty, LAYOUT_LAYOUTFAMILYHEALTHEMPTY);
    // Maps to 84, a single-view layout placed between array-taking keys 83 and 85.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment, LAYOUT_LAYOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_health_empty, LAYOUT_LAYOUTHEALTHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_empty, LAYOUT_LAYOUTHEARTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heat_empty, LAYOUT_LAYOUTHEATEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lx_heart_empty, LAYOUT_LAYOUTLXHEARTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pop_dial_del, LAYOUT_LAYOUTPOPDIALDEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pop_list, LAYOUT_LAYOUTPOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sleep_day_empty, LAYOUT_LAYOUTSLEEPDAYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sport_day_empty, LAYOUT_LAYOUTSPORTDAYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_family_health_tab, LAYOUT_MINEFAMILYHEALTHTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_family_info_list_item, LAYOUT_MINEFAMILYINFOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_watch_setting_item, LAYOUT_MINEWATCHSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_fragment, LAYOUT_SELECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sleep_rv_item, LAYOUT_SLEEPRVITEM);
    // Last put. After it the array holds 98 pairs, one for each constant from 1 to 98.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_rv_item, LAYOUT_SPORTRVITEM);
  }

  /**
   * Builds the binding for a layout that has one root view. It converts layoutId to a local key,
   * demands a tag on the root, and then lets the switch check that the tag names this same layout
   * before it constructs the ...BindingImpl with the component and the view. It returns a new
   * binding on a match and null when layoutId is not one of the 98. It throws RuntimeException
   * when the root has no tag and IllegalArgumentException when the tag names anything else.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id outside the table yields 0 from SparseIntArray.get instead of an exception.
    // Control then skips to the final return null, which lets the caller try another mapper, such
    // as the one from collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Keys start at 1, so the test > 0 is exactly "found in the table".
    if(localizedLayoutId > 0) {
      // view is dereferenced here with no null check, so a null view throws NullPointerException
      // once layoutId is known. For an unknown layoutId, view is never touched and null is
      // returned.
      final Object tag = view.getTag();
      // For a known layout, a missing tag is a hard error, not a miss. No null is returned, so the
      // exception stops any fallback to another mapper.
      if(tag == null) {
        // This is a plain RuntimeException, not the IllegalArgumentException used for a wrong tag,
        // so a caller catching only the latter will not catch a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with its layout's "layout/<name>_0" literal and then either
      // returns a new binding or throws, so no case falls through. All 98 keys have a case here,
      // which means a known key never reaches the closing return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTPASSORDLOGIN1: {
          // The literal is the receiver of equals, so a tag of any type can be compared, and only
          // a String equal to "layout/activity_account_passord_login1_0" matches. Example:
          // layoutId R.layout.activity_account_passord_login1 gives key 1 and this case, and with
          // that tag it returns a new ActivityAccountPassordLogin1BindingImpl.
          if ("layout/activity_account_passord_login1_0".equals(tag)) {
            return new ActivityAccountPassordLogin1BindingImpl(component, view);
          }
          // The tag is present but names a different layout or variant. The message names the
          // expected layout and echoes the tag it received, e.g. "The tag for
          // activity_account_passord_login1 is invalid. Received: layout/activity_login1_0".
          throw new IllegalArgumentException("The tag for activity_account_passord_login1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIALINSTALL: {
          if ("layout/activity_dial_install_0".equals(tag)) {
            return new ActivityDialInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dial_install is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILREGISTER1: {
          if ("layout/activity_email_register1_0".equals(tag)) {
            return new ActivityEmailRegister1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_register1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYHEALTH: {
          if ("layout/activity_family_health_0".equals(tag)) {
            return new ActivityFamilyHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_health is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYHEALTHEND: {
          if ("layout/activity_family_health_end_0".equals(tag)) {
            return new ActivityFamilyHealthEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_health_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYREMARKEDIT: {
          if ("layout/activity_family_remark_edit_0".equals(tag)) {
            return new ActivityFamilyRemarkEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_remark_edit is invalid. Received: " + tag);
        }
        // Key 7 follows the same pattern as every case: the tag "layout/activity_hr_0" builds
        // ActivityHrBindingImpl and any other non-null tag throws. Because the comparison is
        // exact, this case rejects the tags for keys 8 and 9 even though they share the prefix.
        case  LAYOUT_ACTIVITYHR: {
          if ("layout/activity_hr_0".equals(tag)) {
            return new ActivityHrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHRRCONTINUOUS: {
          if ("layout/activity_hr_rcontinuous_0".equals(tag)) {
            return new ActivityHrRcontinuousBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hr_rcontinuous is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHRV: {
          if ("layout/activity_hrv_0".equals(tag)) {
            return new ActivityHrvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hrv is invalid. Received: " + tag);
        }
        // Key 10 accepts only "layout/activity_login1_0"; a tag for key 1 fails here even though
        // both names end in login1.
        case  LAYOUT_ACTIVITYLOGIN1: {
          if ("layout/activity_login1_0".equals(tag)) {
            return new ActivityLogin1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEWATCH: {
          if ("layout/activity_mine_watch_0".equals(tag)) {
            return new ActivityMineWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCAL: {
          if ("layout/activity_protocal_0".equals(tag)) {
            return new ActivityProtocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTDETAIL: {
          if ("layout/activity_sport_detail_0".equals(tag)) {
            return new ActivitySportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWEXPLORER: {
          if ("layout/activity_webview_explorer_0".equals(tag)) {
            return new ActivityWebviewExplorerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_explorer is invalid. Received: " + tag);
        }
        // Key 15 is the first of the item layouts. Like the keys before it, its binding
        // constructor takes the single view directly.
        case  LAYOUT_BOCHARITEM: {
          if ("layout/bo_char_item_0".equals(tag)) {
            return new BoCharItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bo_char_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BODAYCHARITEM: {
          if ("layout/bo_day_char_item_0".equals(tag)) {
            return new BoDayCharItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bo_day_char_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BPCHARITEM: {
          if ("layout/bp_char_item_0".equals(tag)) {
            return new BpCharItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bp_char_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BPDATAMONTHVIEW: {
          if ("layout/bp_data_month_view_0".equals(tag)) {
            return new BpDataMonthViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bp_data_month_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BPDATASDVIEW: {
          if ("layout/bp_data_sd_view_0".equals(tag)) {
            return new BpDataSdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bp_data_sd_view is invalid. Received: " + tag);
        }
        // Key 20's binding constructor takes a View array, so the lone root is wrapped in a new
        // one-element array. The array overload passes the caller's array through instead, and
        // both paths check the same tag string.
        case  LAYOUT_BPDATASHOWVIEW: {
          if ("layout/bp_data_show_view_0".equals(tag)) {
            return new BpDataShowViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bp_data_show_view is invalid. Received: " + tag);
        }
        // Key 21 goes back to the plain view constructor even though keys 20 and 22 use arrays.
        // The constructor form is fixed per layout, not by the layout's position in the key order.
        case  LAYOUT_BPDATAWEEKVIEW: {
          if ("layout/bp_data_week_view_0".equals(tag)) {
            return new BpDataWeekViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bp_data_week_view is invalid. Received: " + tag);
        }
        // Keys 22 through 32 each wrap the single root in the same way as key 20.
        case  LAYOUT_COMMBPCURRENTLIST: {
          if ("layout/comm_bp_current_list_0".equals(tag)) {
            return new CommBpCurrentListBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for comm_bp_current_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMNOTABLAYOUTTIMESELECT: {
          if ("layout/comm_no_tablayout_time_select_0".equals(tag)) {
            return new CommNoTablayoutTimeSelectBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for comm_no_tablayout_time_select is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMSPORTDAYTIMESELECT: {
          if ("layout/comm_sport_day_time_select_0".equals(tag)) {
            return new CommSportDayTimeSelectBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for comm_sport_day_time_select is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMTIMESELECT: {
          if ("layout/comm_time_select_0".equals(tag)) {
            return new CommTimeSelectBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for comm_time_select is invalid. Received: " + tag);
        }
        // Key 26's tag differs from key 27's only by "_title", and exact matching keeps them
        // apart.
        case  LAYOUT_COMMONCURRENTLIST: {
          if ("layout/common_current_list_0".equals(tag)) {
            return new CommonCurrentListBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for common_current_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONCURRENTTITLELIST: {
          if ("layout/common_current_title_list_0".equals(tag)) {
            return new CommonCurrentTitleListBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for common_current_title_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDETAILCONTENT: {
          if ("layout/common_detail_content_0".equals(tag)) {
            return new CommonDetailContentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for common_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDETAILSINGLECONTENT: {
          if ("layout/common_detail_single_content_0".equals(tag)) {
            return new CommonDetailSingleContentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for common_detail_single_content is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONHEALTHDOUBLECONTENT: {
          if ("layout/common_health_double_content_0".equals(tag)) {
            return new CommonHealthDoubleContentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for common_health_double_content is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONHEALTHSINGLECONTENT: {
          if ("layout/common_health_single_content_0".equals(tag)) {
            return new CommonHealthSingleContentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for common_health_single_content is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONHEALTHTRIPLECONTENT: {
          if ("layout/common_health_triple_content_0".equals(tag)) {
            return new CommonHealthTripleContentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for common_health_triple_content is invalid. Received: " + tag);
        }
        // Key 33 passes the view itself, and the array overload has no case for it.
        case  LAYOUT_COMMONSPORTDETAILITEM: {
          if ("layout/common_sport_detail_item_0".equals(tag)) {
            return new CommonSportDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_sport_detail_item is invalid. Received: " + tag);
        }
        // Keys 34 to 36 wrap the root in an array, matching their cases in the array overload.
        case  LAYOUT_DATADAYVIEW: {
          if ("layout/data_day_view_0".equals(tag)) {
            return new DataDayViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for data_day_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAMONTHVIEW: {
          if ("layout/data_month_view_0".equals(tag)) {
            return new DataMonthViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for data_month_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAWEEKVIEW: {
          if ("layout/data_week_view_0".equals(tag)) {
            return new DataWeekViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for data_week_view is invalid. Received: " + tag);
        }
        // Keys 37 and 38 pass the plain view; the two array-taking keys in this range come next.
        case  LAYOUT_FAMILYBOCHARITEM: {
          if ("layout/family_bo_char_item_0".equals(tag)) {
            return new FamilyBoCharItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_bo_char_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYBPCHARITEM: {
          if ("layout/family_bp_char_item_0".equals(tag)) {
            return new FamilyBpCharItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_bp_char_item is invalid. Received: " + tag);
        }
        // Keys 39 and 40 wrap the root in an array; keys 37, 38 and 41 to 81 around them do not.
        case  LAYOUT_FAMILYCOMMONHEALTHDOUBLECONTENT: {
          if ("layout/family_common_health_double_content_0".equals(tag)) {
            return new FamilyCommonHealthDoubleContentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for family_common_health_double_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYDATAWEEKVIEW: {
          if ("layout/family_data_week_view_0".equals(tag)) {
            return new FamilyDataWeekViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for family_data_week_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYFOLLOWMEFRAGMENT: {
          if ("layout/family_follow_me_fragment_0".equals(tag)) {
            return new FamilyFollowMeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_follow_me_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYMYFOLLOWFRAGMENT: {
          if ("layout/family_my_follow_fragment_0".equals(tag)) {
            return new FamilyMyFollowFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_my_follow_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYSLEEPRVITEM: {
          if ("layout/family_sleep_rv_item_0".equals(tag)) {
            return new FamilySleepRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_sleep_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYSPORTRVITEM: {
          if ("layout/family_sport_rv_item_0".equals(tag)) {
            return new FamilySportRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_sport_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYXLCHARITEM: {
          if ("layout/family_xl_char_item_0".equals(tag)) {
            return new FamilyXlCharItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_xl_char_item is invalid. Received: " + tag);
        }
        // Key 46 opens the run of keys 46 to 76, all built from the plain view.
        case  LAYOUT_FRAGMENTBOHEALTHDATA: {
          if ("layout/fragment_bo_health_data_0".equals(tag)) {
            return new FragmentBoHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bo_health_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBODAY: {
          if ("layout/fragment_boday_0".equals(tag)) {
            return new FragmentBodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOMONTH: {
          if ("layout/fragment_bomonth_0".equals(tag)) {
            return new FragmentBomonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bomonth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOWEEK: {
          if ("layout/fragment_boweek_0".equals(tag)) {
            return new FragmentBoweekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boweek is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBPDAY: {
          if ("layout/fragment_bp_day_0".equals(tag)) {
            return new FragmentBpDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bp_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBPHEALTHDATA: {
          if ("layout/fragment_bp_health_data_0".equals(tag)) {
            return new FragmentBpHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bp_health_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBPMONTH: {
          if ("layout/fragment_bp_month_0".equals(tag)) {
            return new FragmentBpMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bp_month is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBPWEEK: {
          if ("layout/fragment_bp_week_0".equals(tag)) {
            return new FragmentBpWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bp_week is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALSTORE: {
          if ("layout/fragment_dial_store_0".equals(tag)) {
            return new FragmentDialStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dial_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTH: {
          if ("layout/fragment_health_0".equals(tag)) {
            return new FragmentHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKCALDAY: {
          if ("layout/fragment_kcal_day_0".equals(tag)) {
            return new FragmentKcalDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kcal_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKCALMONTH: {
          if ("layout/fragment_kcal_month_0".equals(tag)) {
            return new FragmentKcalMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kcal_month is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKCALWEEK: {
          if ("layout/fragment_kcal_week_0".equals(tag)) {
            return new FragmentKcalWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kcal_week is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE1: {
          if ("layout/fragment_mine1_0".equals(tag)) {
            return new FragmentMine1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE1END: {
          if ("layout/fragment_mine1end_0".equals(tag)) {
            return new FragmentMine1endBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine1end is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDIAL: {
          if ("layout/fragment_my_dial_0".equals(tag)) {
            return new FragmentMyDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANVPNEW: {
          if ("layout/fragment_planvpnew_0".equals(tag)) {
            return new FragmentPlanvpnewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planvpnew is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPDAY: {
          if ("layout/fragment_sleep_day_0".equals(tag)) {
            return new FragmentSleepDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPHEALTHDATA: {
          if ("layout/fragment_sleep_health_data_0".equals(tag)) {
            return new FragmentSleepHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_health_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPMONTH: {
          if ("layout/fragment_sleep_month_0".equals(tag)) {
            return new FragmentSleepMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_month is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPWEEK: {
          if ("layout/fragment_sleep_week_0".equals(tag)) {
            return new FragmentSleepWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_week is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTDAY: {
          if ("layout/fragment_sport_day_0".equals(tag)) {
            return new FragmentSportDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTMONTH: {
          if ("layout/fragment_sport_month_0".equals(tag)) {
            return new FragmentSportMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport_month is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTWEEK: {
          if ("layout/fragment_sport_week_0".equals(tag)) {
            return new FragmentSportWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport_week is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTEPDAY: {
          if ("layout/fragment_step_day_0".equals(tag)) {
            return new FragmentStepDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTEPHEALTHDATA: {
          if ("layout/fragment_step_health_data_0".equals(tag)) {
            return new FragmentStepHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step_health_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTEPMONTH: {
          if ("layout/fragment_step_month_0".equals(tag)) {
            return new FragmentStepMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step_month is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTEPWEEK: {
          if ("layout/fragment_step_week_0".equals(tag)) {
            return new FragmentStepWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step_week is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXLHEALTHDATA: {
          if ("layout/fragment_xl_health_data_0".equals(tag)) {
            return new FragmentXlHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xl_health_data is invalid. Received: " + tag);
        }
        // Keys 75 and 76 differ only in the digits of their tags, "layout/fragment_y001health_0"
        // and "layout/fragment_y006health_0", and exact matching rejects either tag in the other's
        // case.
        case  LAYOUT_FRAGMENTY001HEALTH: {
          if ("layout/fragment_y001health_0".equals(tag)) {
            return new FragmentY001healthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_y001health is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTY006HEALTH: {
          if ("layout/fragment_y006health_0".equals(tag)) {
            return new FragmentY006healthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_y006health is invalid. Received: " + tag);
        }
        // Keys 77 to 81 continue with plain views up to the empty-state keys.
        case  LAYOUT_HEATRVITEM: {
          if ("layout/heat_rv_item_0".equals(tag)) {
            return new HeatRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for heat_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HRVVIEW: {
          if ("layout/hrv_view_0".equals(tag)) {
            return new HrvViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hrv_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_titlebar_0".equals(tag)) {
            return new IncludeTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBARCOMMON: {
          if ("layout/include_titlebar_common_0".equals(tag)) {
            return new IncludeTitlebarCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_titlebar_common is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBPDAYITEMDATA: {
          if ("layout/layout_bp_day_itemdata_0".equals(tag)) {
            return new LayoutBpDayItemdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bp_day_itemdata is invalid. Received: " + tag);
        }
        // Wrapping here and at keys 83, 85 to 88, 91 and 92 mirrors their cases at the end of the
        // array overload. A layout that takes an array in one overload needs a matching case in
        // the other, or the array path returns null for it.
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAMILYHEALTHEMPTY: {
          if ("layout/layout_family_health_empty_0".equals(tag)) {
            return new LayoutFamilyHealthEmptyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_family_health_empty is invalid. Received: " + tag);
        }
        // Key 84 sits among array-taking keys yet uses the plain view, and the array overload
        // returns null for it.
        case  LAYOUT_LAYOUTFRAGMENT: {
          if ("layout/layout_fragment_0".equals(tag)) {
            return new LayoutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEALTHEMPTY: {
          if ("layout/layout_health_empty_0".equals(tag)) {
            return new LayoutHealthEmptyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_health_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARTEMPTY: {
          if ("layout/layout_heart_empty_0".equals(tag)) {
            return new LayoutHeartEmptyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_heart_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEATEMPTY: {
          if ("layout/layout_heat_empty_0".equals(tag)) {
            return new LayoutHeatEmptyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_heat_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLXHEARTEMPTY: {
          if ("layout/layout_lx_heart_empty_0".equals(tag)) {
            return new LayoutLxHeartEmptyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_lx_heart_empty is invalid. Received: " + tag);
        }
        // Keys 89 and 90 are single-view as well, between array-taking keys 88 and 91.
        case  LAYOUT_LAYOUTPOPDIALDEL: {
          if ("layout/layout_pop_dial_del_0".equals(tag)) {
            return new LayoutPopDialDelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pop_dial_del is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPLIST: {
          if ("layout/layout_pop_list_0".equals(tag)) {
            return new LayoutPopListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pop_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSLEEPDAYEMPTY: {
          if ("layout/layout_sleep_day_empty_0".equals(tag)) {
            return new LayoutSleepDayEmptyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_sleep_day_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPORTDAYEMPTY: {
          if ("layout/layout_sport_day_empty_0".equals(tag)) {
            return new LayoutSportDayEmptyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_sport_day_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFAMILYHEALTHTAB: {
          if ("layout/mine_family_health_tab_0".equals(tag)) {
            return new MineFamilyHealthTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_family_health_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFAMILYINFOLISTITEM: {
          if ("layout/mine_family_info_list_item_0".equals(tag)) {
            return new MineFamilyInfoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_family_info_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEWATCHSETTINGITEM: {
          if ("layout/mine_watch_setting_item_0".equals(tag)) {
            return new MineWatchSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_watch_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTFRAGMENT: {
          if ("layout/select_fragment_0".equals(tag)) {
            return new SelectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SLEEPRVITEM: {
          if ("layout/sleep_rv_item_0".equals(tag)) {
            return new SleepRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sleep_rv_item is invalid. Received: " + tag);
        }
        // Key 98 is the last case. A new case is reachable only if its key also has a constant and
        // a put in the static block, because the switch key comes solely from
        // INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_SPORTRVITEM: {
          if ("layout/sport_rv_item_0".equals(tag)) {
            return new SportRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_rv_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in the table, giving key 0; every known key either
    // returns or throws inside its case.
    return null;
  }

  /**
   * Builds the binding for a layout whose roots are given as an array of views. Only the 25
   * layouts with array-taking bindings have cases, and the caller's array is passed as is to the
   * constructor. The tag of views[0] alone decides whether the call is valid; later elements are
   * not checked here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is always in range. An
    // empty array is a miss, not an error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload, with 0 again meaning the layout id is
    // unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is inspected, and a null first element throws
      // NullPointerException here.
      final Object tag = views[0].getTag();
      // The tag test comes before the switch, so a known layout whose first view has no tag throws
      // even when it has no array case below. Example: key 1 with an untagged views[0] throws,
      // while key 1 with any tag returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only keys 20, 22 to 32, 34 to 36, 39, 40, 82, 83, 85 to 88, 91 and 92 have cases, which is
      // 1+11+3+2+2+4+2 = 25. Any other known key with a tagged first view leaves the switch and
      // returns null, even when that tag is wrong.
      switch(localizedLayoutId) {
        // Key 20 with the tag "layout/bp_data_show_view_0" builds BpDataShowViewBindingImpl from
        // the whole array. The single-view overload reaches the same constructor with a
        // one-element array.
        case  LAYOUT_BPDATASHOWVIEW: {
          if ("layout/bp_data_show_view_0".equals(tag)) {
            return new BpDataShowViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bp_data_show_view is invalid. Received: " + tag);
        }
        // Keys 22 to 32 follow from here, each handing the caller's array to the constructor that
        // the single-view overload feeds with a one-element array.
        case  LAYOUT_COMMBPCURRENTLIST: {
          if ("layout/comm_bp_current_list_0".equals(tag)) {
            return new CommBpCurrentListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comm_bp_current_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMNOTABLAYOUTTIMESELECT: {
          if ("layout/comm_no_tablayout_time_select_0".equals(tag)) {
            return new CommNoTablayoutTimeSelectBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comm_no_tablayout_time_select is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMSPORTDAYTIMESELECT: {
          if ("layout/comm_sport_day_time_select_0".equals(tag)) {
            return new CommSportDayTimeSelectBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comm_sport_day_time_select is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMTIMESELECT: {
          if ("layout/comm_time_select_0".equals(tag)) {
            return new CommTimeSelectBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comm_time_select is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONCURRENTLIST: {
          if ("layout/common_current_list_0".equals(tag)) {
            return new CommonCurrentListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_current_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONCURRENTTITLELIST: {
          if ("layout/common_current_title_list_0".equals(tag)) {
            return new CommonCurrentTitleListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_current_title_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDETAILCONTENT: {
          if ("layout/common_detail_content_0".equals(tag)) {
            return new CommonDetailContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDETAILSINGLECONTENT: {
          if ("layout/common_detail_single_content_0".equals(tag)) {
            return new CommonDetailSingleContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_detail_single_content is invalid. Received: " + tag);
        }
        // Keys 30, 31 and 32 have tags that differ only in "double", "single" and "triple", and
        // each accepts only its own.
        case  LAYOUT_COMMONHEALTHDOUBLECONTENT: {
          if ("layout/common_health_double_content_0".equals(tag)) {
            return new CommonHealthDoubleContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_health_double_content is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONHEALTHSINGLECONTENT: {
          if ("layout/common_health_single_content_0".equals(tag)) {
            return new CommonHealthSingleContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_health_single_content is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONHEALTHTRIPLECONTENT: {
          if ("layout/common_health_triple_content_0".equals(tag)) {
            return new CommonHealthTripleContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_health_triple_content is invalid. Received: " + tag);
        }
        // Keys 34 to 36, the only array cases between 33 and 38.
        case  LAYOUT_DATADAYVIEW: {
          if ("layout/data_day_view_0".equals(tag)) {
            return new DataDayViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for data_day_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAMONTHVIEW: {
          if ("layout/data_month_view_0".equals(tag)) {
            return new DataMonthViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for data_month_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAWEEKVIEW: {
          if ("layout/data_week_view_0".equals(tag)) {
            return new DataWeekViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for data_week_view is invalid. Received: " + tag);
        }
        // Keys 39 and 40, the last array cases before the empty-state group.
        case  LAYOUT_FAMILYCOMMONHEALTHDOUBLECONTENT: {
          if ("layout/family_common_health_double_content_0".equals(tag)) {
            return new FamilyCommonHealthDoubleContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for family_common_health_double_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYDATAWEEKVIEW: {
          if ("layout/family_data_week_view_0".equals(tag)) {
            return new FamilyDataWeekViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for family_data_week_view is invalid. Received: " + tag);
        }
        // Keys 82 and 83 start the final group of array cases; key 84 is skipped because its
        // binding takes a single view.
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAMILYHEALTHEMPTY: {
          if ("layout/layout_family_health_empty_0".equals(tag)) {
            return new LayoutFamilyHealthEmptyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_family_health_empty is invalid. Received: " + tag);
        }
        // Keys 85 to 88 run without gaps; keys 89 and 90 after them have no array case.
        case  LAYOUT_LAYOUTHEALTHEMPTY: {
          if ("layout/layout_health_empty_0".equals(tag)) {
            return new LayoutHealthEmptyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_health_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARTEMPTY: {
          if ("layout/layout_heart_empty_0".equals(tag)) {
            return new LayoutHeartEmptyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_heart_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEATEMPTY: {
          if ("layout/layout_heat_empty_0".equals(tag)) {
            return new LayoutHeatEmptyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_heat_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLXHEARTEMPTY: {
          if ("layout/layout_lx_heart_empty_0".equals(tag)) {
            return new LayoutLxHeartEmptyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_lx_heart_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSLEEPDAYEMPTY: {
          if ("layout/layout_sleep_day_empty_0".equals(tag)) {
            return new LayoutSleepDayEmptyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_sleep_day_empty is invalid. Received: " + tag);
        }
        // Key 92 is the last array case. Keys 93 to 98 and every other single-view key fall out of
        // this switch to return null.
        case  LAYOUT_LAYOUTSPORTDAYEMPTY: {
          if ("layout/layout_sport_day_empty_0".equals(tag)) {
            return new LayoutSportDayEmptyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_sport_day_empty is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for known layouts without an array case, with no
    // exception in either case.
    return null;
  }

  /**
   * Looks up the R.layout id for a root tag string, using InnerLayoutIdLookup. Tags have the form
   * "layout/<name>_0", the same strings the getDataBinder cases compare against. It returns 0 both
   * for null and for any tag not in the map, so 0 is the one "unknown" answer.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early for null. A null call therefore never touches InnerLayoutIdLookup and does not
    // trigger its static initializer.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers, so a miss gives null, not 0. Example: "layout/activity_hr_0"
    // gives R.layout.activity_hr, while "layout/activity_hr_1" or "activity_hr" gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, since unboxing a null Integer throws
    // NullPointerException. A hit is unboxed to the resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding variable id to its name through InnerBrLookup. Ids 0 to 6 have names;
   * any other id, negative ones included, gives null because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 4 gives "viewModel" and 5 gives "viewmodel". The two names differ only in case and
    // are separate entries, so anything matching on the returned name must compare exactly.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call, holding one new instance of the androidx base adapters
   * mapper; no other dependency is reported. Layout ids and tags unknown here, for which the
   * methods above return null or 0, can be answered by a mapper like that one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added. Because each call builds a new list, a caller
    // that changes the returned list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because the dependency has the same simple name as this class. Without the
    // package prefix, DataBinderMapperImpl would resolve to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table, used only by convertBrIdToString. As a nested static class it
   * is initialised on first use, not when the outer class loads, so the table is built only if a
   * name is ever asked for.
   */
  private static class InnerBrLookup {
    /**
     * Seven entries with keys 0 to 6, dense like the layout keys but starting at 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Ids follow the ASCII order of the names: "_" sorts before lower-case letters, and
      // "viewModel" comes before "viewmodel" because "M" precedes "m".
      sKeys.put(0, "_all");
      sKeys.put(1, "accountPasswordViewModel");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "loginViewModel");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "viewmodel");
      // Id 6 is the highest, so convertBrIdToString(7) returns null.
      sKeys.put(6, "watchBean");
    }
  }

  /**
   * Holder for the tag-to-layout map, used only by getLayoutId and initialised on its first
   * non-null call, in the same lazy way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 98 entries, one per layout, keyed by the same strings the getDataBinder cases compare
     * with. HashMap lookups are exact and case-sensitive.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(98);

    static {
      // Each key is "layout/", then the layout name, then "_0", and each value is the fully
      // qualified R.layout id. So getLayoutId("layout/activity_account_passord_login1_0") returns
      // the id that INTERNAL_LAYOUT_ID_LOOKUP maps to key 1. The two tables must stay in step: a
      // tag here without a matching put above yields an id that getDataBinder then answers with
      // null.
      sKeys.put("layout/activity_account_passord_login1_0", com.health.yanhenew.R.layout.activity_account_passord_login1);
      sKeys.put("layout/activity_dial_install_0", com.health.yanhenew.R.layout.activity_dial_install);
      sKeys.put("layout/activity_email_register1_0", com.health.yanhenew.R.layout.activity_email_register1);
      sKeys.put("layout/activity_family_health_0", com.health.yanhenew.R.layout.activity_family_health);
      sKeys.put("layout/activity_family_health_end_0", com.health.yanhenew.R.layout.activity_family_health_end);
      sKeys.put("layout/activity_family_remark_edit_0", com.health.yanhenew.R.layout.activity_family_remark_edit);
      // Pairs with case 7: the tag checked there maps back here to R.layout.activity_hr.
      sKeys.put("layout/activity_hr_0", com.health.yanhenew.R.layout.activity_hr);
      sKeys.put("layout/activity_hr_rcontinuous_0", com.health.yanhenew.R.layout.activity_hr_rcontinuous);
      sKeys.put("layout/activity_hrv_0", com.health.yanhenew.R.layout.activity_hrv);
      sKeys.put("layout/activity_login1_0", com.health.yanhenew.R.layout.activity_login1);
      sKeys.put("layout/activity_mine_watch_0", com.health.yanhenew.R.layout.activity_mine_watch);
      sKeys.put("layout/activity_protocal_0", com.health.yanhenew.R.layout.activity_protocal);
      sKeys.put("layout/activity_sport_detail_0", com.health.yanhenew.R.layout.activity_sport_detail);
      sKeys.put("layout/activity_webview_explorer_0", com.health.yanhenew.R.layout.activity_webview_explorer);
      sKeys.put("layout/bo_char_item_0", com.health.yanhenew.R.layout.bo_char_item);
      sKeys.put("layout/bo_day_char_item_0", com.health.yanhenew.R.layout.bo_day_char_item);
      sKeys.put("layout/bp_char_item_0", com.health.yanhenew.R.layout.bp_char_item);
      sKeys.put("layout/bp_data_month_view_0", com.health.yanhenew.R.layout.bp_data_month_view);
      sKeys.put("layout/bp_data_sd_view_0", com.health.yanhenew.R.layout.bp_data_sd_view);
      // Pairs with key 20, the one layout whose tag is checked by both getDataBinder overloads and
      // also resolved here.
      sKeys.put("layout/bp_data_show_view_0", com.health.yanhenew.R.layout.bp_data_show_view);
      sKeys.put("layout/bp_data_week_view_0", com.health.yanhenew.R.layout.bp_data_week_view);
      sKeys.put("layout/comm_bp_current_list_0", com.health.yanhenew.R.layout.comm_bp_current_list);
      sKeys.put("layout/comm_no_tablayout_time_select_0", com.health.yanhenew.R.layout.comm_no_tablayout_time_select);
      sKeys.put("layout/comm_sport_day_time_select_0", com.health.yanhenew.R.layout.comm_sport_day_time_select);
      sKeys.put("layout/comm_time_select_0", com.health.yanhenew.R.layout.comm_time_select);
      sKeys.put("layout/common_current_list_0", com.health.yanhenew.R.layout.common_current_list);
      sKeys.put("layout/common_current_title_list_0", com.health.yanhenew.R.layout.common_current_title_list);
      sKeys.put("layout/common_detail_content_0", com.health.yanhenew.R.layout.common_detail_content);
      sKeys.put("layout/common_detail_single_content_0", com.health.yanhenew.R.layout.common_detail_single_content);
      sKeys.put("layout/common_health_double_content_0", com.health.yanhenew.R.layout.common_health_double_content);
      sKeys.put("layout/common_health_single_content_0", com.health.yanhenew.R.layout.common_health_single_content);
      sKeys.put("layout/common_health_triple_content_0", com.health.yanhenew.R.layout.common_health_triple_content);
      sKeys.put("layout/common_sport_detail_item_0", com.health.yanhenew.R.layout.common_sport_detail_item);
      sKeys.put("layout/data_day_view_0", com.health.yanhenew.R.layout.data_day_view);
      sKeys.put("layout/data_month_view_0", com.health.yanhenew.R.layout.data_month_view);
      sKeys.put("layout/data_week_view_0", com.health.yanhenew.R.layout.data_week_view);
      sKeys.put("layout/family_bo_char_item_0", com.health.yanhenew.R.layout.family_bo_char_item);
      sKeys.put("layout/family_bp_char_item_0", com.health.yanhenew.R.layout.family_bp_char_item);
      sKeys.put("layout/family_common_health_double_content_0", com.health.yanhenew.R.layout.family_common_health_double_content);
      sKeys.put("layout/family_data_week_view_0", com.health.yanhenew.R.layout.family_data_week_view);
      sKeys.put("layout/family_follow_me_fragment_0", com.health.yanhenew.R.layout.family_follow_me_fragment);
      sKeys.put("layout/family_my_follow_fragment_0", com.health.yanhenew.R.layout.family_my_follow_fragment);
      sKeys.put("layout/family_sleep_rv_item_0", com.health.yanhenew.R.layout.family_sleep_rv_item);
      sKeys.put("layout/family_sport_rv_item_0", com.health.yanhenew.R.layout.family_sport_rv_item);
      sKeys.put("layout/family_xl_char_item_0", com.health.yanhenew.R.layout.family_xl_char_item);
      sKeys.put("layout/fragment_bo_health_data_0", com.health.yanhenew.R.layout.fragment_bo_health_data);
      sKeys.put("layout/fragment_boday_0", com.health.yanhenew.R.layout.fragment_boday);
      sKeys.put("layout/fragment_bomonth_0", com.health.yanhenew.R.layout.fragment_bomonth);
      sKeys.put("layout/fragment_boweek_0", com.health.yanhenew.R.layout.fragment_boweek);
      sKeys.put("layout/fragment_bp_day_0", com.health.yanhenew.R.layout.fragment_bp_day);
      sKeys.put("layout/fragment_bp_health_data_0", com.health.yanhenew.R.layout.fragment_bp_health_data);
      sKeys.put("layout/fragment_bp_month_0", com.health.yanhenew.R.layout.fragment_bp_month);
      sKeys.put("layout/fragment_bp_week_0", com.health.yanhenew.R.layout.fragment_bp_week);
      sKeys.put("layout/fragment_dial_store_0", com.health.yanhenew.R.layout.fragment_dial_store);
      sKeys.put("layout/fragment_health_0", com.health.yanhenew.R.layout.fragment_health);
      sKeys.put("layout/fragment_kcal_day_0", com.health.yanhenew.R.layout.fragment_kcal_day);
      sKeys.put("layout/fragment_kcal_month_0", com.health.yanhenew.R.layout.fragment_kcal_month);
      sKeys.put("layout/fragment_kcal_week_0", com.health.yanhenew.R.layout.fragment_kcal_week);
      sKeys.put("layout/fragment_mine1_0", com.health.yanhenew.R.layout.fragment_mine1);
      sKeys.put("layout/fragment_mine1end_0", com.health.yanhenew.R.layout.fragment_mine1end);
      sKeys.put("layout/fragment_my_dial_0", com.health.yanhenew.R.layout.fragment_my_dial);
      sKeys.put("layout/fragment_planvpnew_0", com.health.yanhenew.R.layout.fragment_planvpnew);
      sKeys.put("layout/fragment_sleep_day_0", com.health.yanhenew.R.layout.fragment_sleep_day);
      sKeys.put("layout/fragment_sleep_health_data_0", com.health.yanhenew.R.layout.fragment_sleep_health_data);
      sKeys.put("layout/fragment_sleep_month_0", com.health.yanhenew.R.layout.fragment_sleep_month);
      sKeys.put("layout/fragment_sleep_week_0", com.health.yanhenew.R.layout.fragment_sleep_week);
      sKeys.put("layout/fragment_sport_day_0", com.health.yanhenew.R.layout.fragment_sport_day);
      sKeys.put("layout/fragment_sport_month_0", com.health.yanhenew.R.layout.fragment_sport_month);
      sKeys.put("layout/fragment_sport_week_0", com.health.yanhenew.R.layout.fragment_sport_week);
      sKeys.put("layout/fragment_step_day_0", com.health.yanhenew.R.layout.fragment_step_day);
      sKeys.put("layout/fragment_step_health_data_0", com.health.yanhenew.R.layout.fragment_step_health_data);
      sKeys.put("layout/fragment_step_month_0", com.health.yanhenew.R.layout.fragment_step_month);
      sKeys.put("layout/fragment_step_week_0", com.health.yanhenew.R.layout.fragment_step_week);
      sKeys.put("layout/fragment_xl_health_data_0", com.health.yanhenew.R.layout.fragment_xl_health_data);
      sKeys.put("layout/fragment_y001health_0", com.health.yanhenew.R.layout.fragment_y001health);
      sKeys.put("layout/fragment_y006health_0", com.health.yanhenew.R.layout.fragment_y006health);
      sKeys.put("layout/heat_rv_item_0", com.health.yanhenew.R.layout.heat_rv_item);
      sKeys.put("layout/hrv_view_0", com.health.yanhenew.R.layout.hrv_view);
      sKeys.put("layout/include_titlebar_0", com.health.yanhenew.R.layout.include_titlebar);
      sKeys.put("layout/include_titlebar_common_0", com.health.yanhenew.R.layout.include_titlebar_common);
      sKeys.put("layout/layout_bp_day_itemdata_0", com.health.yanhenew.R.layout.layout_bp_day_itemdata);
      sKeys.put("layout/layout_empty_0", com.health.yanhenew.R.layout.layout_empty);
      sKeys.put("layout/layout_family_health_empty_0", com.health.yanhenew.R.layout.layout_family_health_empty);
      sKeys.put("layout/layout_fragment_0", com.health.yanhenew.R.layout.layout_fragment);
      sKeys.put("layout/layout_health_empty_0", com.health.yanhenew.R.layout.layout_health_empty);
      sKeys.put("layout/layout_heart_empty_0", com.health.yanhenew.R.layout.layout_heart_empty);
      sKeys.put("layout/layout_heat_empty_0", com.health.yanhenew.R.layout.layout_heat_empty);
      sKeys.put("layout/layout_lx_heart_empty_0", com.health.yanhenew.R.layout.layout_lx_heart_empty);
      sKeys.put("layout/layout_pop_dial_del_0", com.health.yanhenew.R.layout.layout_pop_dial_del);
      sKeys.put("layout/layout_pop_list_0", com.health.yanhenew.R.layout.layout_pop_list);
      sKeys.put("layout/layout_sleep_day_empty_0", com.health.yanhenew.R.layout.layout_sleep_day_empty);
      sKeys.put("layout/layout_sport_day_empty_0", com.health.yanhenew.R.layout.layout_sport_day_empty);
      sKeys.put("layout/mine_family_health_tab_0", com.health.yanhenew.R.layout.mine_family_health_tab);
      sKeys.put("layout/mine_family_info_list_item_0", com.health.yanhenew.R.layout.mine_family_info_list_item);
      sKeys.put("layout/mine_watch_setting_item_0", com.health.yanhenew.R.layout.mine_watch_setting_item);
      sKeys.put("layout/select_fragment_0", com.health.yanhenew.R.layout.select_fragment);
      sKeys.put("layout/sleep_rv_item_0", com.health.yanhenew.R.layout.sleep_rv_item);
      // Last entry. With it, each of the 98 layouts has a tag entry, matching the 98 puts and the
      // 98 single-view cases.
      sKeys.put("layout/sport_rv_item_0", com.health.yanhenew.R.layout.sport_rv_item);
    }
  }
}
