/*
 * Edits one user's profile and the profile of the partner they are looking for, all on one screen.
 * The widgets are bound first, then the user id and key are read from the Application and a load
 * task is started on a background thread behind a progress dialog. initAll, fillFormFields,
 * loadUserId, collectFormFields and dismissProgress are package-visible, so the handler, runnables
 * and listeners built from this activity can call them. Each spinner setup builds an adapter over
 * a static label array, preselects the stored value from userInfo or selectFriend, and attaches a
 * listener that copies the chosen label into a field. Partner-criteria listeners also write to
 * shared preferences, and saving starts an upload task and a preference-save task on two new
 * threads.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.SelectFriend;
import com.telmelia.dw.model.UserInfo;
import com.telmelia.dw.util.CityListUtil;
import com.telmelia.dw.util.JudgeChineseUtil;
import com.telmelia.dw.util.ProvinceUtil;
import com.telmelia.dw.util.SharedPreferencesUtil;
import com.telmelia.dw.util.UserInfoUtil;
import com.telmelia.dw.view.TitleView;

/**
 * Most fields are package-private so that helper classes in the same package can read and write
 * them. The spinner listeners, collectFormFields and onResume all write the same set of fields,
 * and whatever was written last is what stands.
 */
public class UserInfoActivity extends BaseActivity {

    // 头部标题栏
    private TitleView titleView = null;
    /**
     * Set by LiveInProvinceSelectListener. If it is still null when collectFormFields runs, it is
     * cut from userInfo's "province-city" string instead.
     */
    private String liveInProvince;// 现居住地中的省
    /**
     * Set by LiveInCitySelectListener. If it is still null when collectFormFields runs, it is
     * taken from the text after the dash in userInfo's live-in string.
     */
    private String liveInCity;// 现居住地中的市
    /**
     * Built by collectFormFields as province, a dash, then city. For example, province "P" and
     * city "C" give "P-C".
     */
    String liveInFull;// 现居住地（省-市）
    /**
     * City list for the province picked last. LiveInProvinceSelectListener replaces it, and
     * LiveInCitySelectListener reads it by the selected position.
     */
    private String[] cities = null;// 记录现居住地中市的数据
    /**
     * Holds the entries of UserInfoUtil.ageRange that come after the chosen start age, so the end
     * spinner only offers later entries. It stays null until a start age has been selected.
     */
    private String[] ageEndOptions = null;// 记录意中人中的结束年龄数据
    /**
     * Holds the entries of UserInfoUtil.heightRange that come after the chosen start height. While
     * it is null, the end spinner shows the full range.
     */
    private String[] heightEndOptions = null;// 记录意中人中的结束身高数据
    /**
     * Start-age label; it is also written to shared preferences under "age".
     */
    String ageRange;// 意中人数据
    /**
     * End-age value; the label 不限 is kept as "100", which selectRangeSpinnerItem turns back into
     * 不限.
     */
    String ageEnd;// 意中人数据
    /**
     * Partner's province label; it is also written to shared preferences under "liveIn".
     */
    String liveIn;// 意中人数据
    String heightRange;// 意中人数据
    /**
     * End-height value; the label 不限 is kept as "220", which selectRangeSpinnerItem turns back
     * into 不限.
     */
    String heightEnd;// 意中人数据
    /**
     * Numeric degree code chosen for the partner, from "-1" to "4", where "-1" stands for 不限.
     */
    String degree;// 意中人数据
    /**
     * Set to "5" on every degree selection, so the partner criterion reads "this code up to 5".
     */
    String degreeEnd;// 意中人数据
    String sMonthlyIncome;// 意中人数据

    String animalSigns;
    String bloodGroup;// 血型
    String nowStatus;// 现状
    String lookingFor;// 目标
    String constellation;// 星座
    String industry;// 行业
    String position;// 职位
    String monthlyIncome;// 月收入
    String height;// 身高
    /**
     * The user's own degree code, from "0" to "5", as set by DegreeSelectListener.
     */
    String degree_code;// 学位
    String graduation_school;// 毕业院校
    String nation;// 民族
    String nativePlace;// 祖籍
    String permanentResidence;// 常住地
    String workUnit;// 工作单位
    String weight;// 体重
    /**
     * Parsed from the age box by collectFormFields; it falls back to 20.
     */
    Integer age;// 年龄
    String brief;// 个人简介
    String nicke_name;// 昵称
    String haveChild;// 是否有孩子
    String religiousBelief;// 信仰
    String userIdString;// 用户编号
    String userKey;// 用户唯一标识
    /**
     * Copied from userInfo by loadUserId and left unchanged when userInfo is null.
     */
    Long userID_long;// 整型的用户编号

    // 详细资料
    private EditText ageView = null;// 年龄
    private EditText briefView = null;// 简介
    private EditText nickeNameView = null;// 昵称
    TextView sexView = null;// 性别
    private Spinner nationView = null;// 民族
    private Spinner nativePlaceView = null;// 籍贯
    private Spinner permanentResidenceView = null;// 常住地
    private Spinner liveInProvinceView = null;// 现居住地中的省
    private Spinner liveInCityView = null;// 现居住地中的市
    private Spinner haveChildView = null;// 是否有子女
    private EditText religiousBeliefView = null;// 信仰

    // 常用资料
    private Spinner heightView = null;// 身高
    private EditText weightView = null;// 体重
    private Spinner bloodGroupView = null;// 血型
    private Spinner monthlyIncomeView = null;// 月收入
    private Spinner constellationView = null;// 星座
    private Spinner animalSignsView = null;// 属相
    private Spinner degreeView = null;// 学历
    private EditText graduation_schoolView = null;// 毕业院校
    private Spinner industryView = null;// 所从事行业
    private EditText workUnitView = null;// 工作单位
    private EditText positionView = null;// 职位
    private Spinner nowStatusView = null;// 婚姻现状
    private Spinner lookingForView = null;// 目标
    /**
     * Child 0 is the 已购 button and child 1 is the 未购 button; initAll relies on this order.
     */
    RadioGroup housingView = null;// 房子
    RadioGroup carBuyingView = null;// 汽车
    /**
     * Starts as 未购, and initAll only changes it to 已购 when the loaded housing value is exactly 已购.
     */
    String housingText = "未购";
    String carBuyingText = "未购";

    // 意中人
    private Spinner ageRangeView = null;// 意中人的年龄起始
    private Spinner ageEndView = null;// 意中人的年龄结束
    private Spinner liveInView = null;// 意中人的住地
    private Spinner heightRangeView = null;// 意中人的身高起始
    private Spinner heightEndView = null;// 意中人的身高结束
    private Spinner sDegreeView = null;// 意中人的学历
    private Spinner sMonthlyIncomeView = null;// 意中人的收入

    // 下拉框适配器
    private ArrayAdapter<String> liveInProvinceAdapter = null;
    private ArrayAdapter<String> liveInCityAdapter = null;
    private ArrayAdapter<String> heightAdapter = null;
    private ArrayAdapter<String> monthlyIncomeAdapter = null;
    private ArrayAdapter<String> degreeAdapter = null;
    private ArrayAdapter<String> industryAdapter = null;
    private ArrayAdapter<String> nowStatusAdapter = null;
    private ArrayAdapter<String> lookingForAdapter = null;
    private ArrayAdapter<String> nationAdapter = null;
    private ArrayAdapter<String> nativePlaceAdapter = null;
    private ArrayAdapter<String> permanentResidenceAdapter = null;
    private ArrayAdapter<String> haveChildAdapter = null;
    private ArrayAdapter<String> constellationAdapter = null;
    private ArrayAdapter<String> animalSignsAdapter = null;
    private ArrayAdapter<String> bloodGroupAdapter = null;
    private ArrayAdapter<String> ageRangeAdapter = null;
    private ArrayAdapter<String> ageEndAdapter = null;
    private ArrayAdapter<String> liveInAdapter = null;
    private ArrayAdapter<String> heightRangeAdapter = null;
    private ArrayAdapter<String> heightEndAdapter = null;
    private ArrayAdapter<String> sDegreeAdapter = null;
    private ArrayAdapter<String> sMonthlyIncomeAdapter = null;

    // 保存按钮
    private Button saveButton = null;

    /**
     * Set only by selectSpinnerContaining when it is called for the province spinner. It stays
     * null if no stored province matched, and setupLiveInSpinners and the city listener use it to
     * look up the city list.
     */
    private Integer selectedLiveInIndex = null;// 被选中的省的索引

    /**
     * Null until it is assigned from outside these methods. Every setup method checks it before
     * preselecting, and with it null the spinners keep their first item.
     */
    UserInfo userInfo;// 详细资料
    private ProgressDialog progressDialog = null;
    UserData userData;// 记录当前程序的用户ID

    @SuppressLint("HandlerLeak")
    Handler handler = new UserInfoHandler(this);
    private Runnable savePreferencesRunnable = new UserInfoSaveRunnable(this);
    private Runnable uploadRunnable = new UserInfoUploadTask(this);
    private Runnable loadRunnable = new PersonalInfoLoadTask(this);
    /**
     * The stored partner criteria. The partner spinners preselect from it only when it and the
     * relevant getter are non-null.
     */
    SelectFriend selectFriend;


    /**
     * Looks up every widget before anything else, because the setup and fill methods later use
     * these references without null checks. It then reads the user id, shows the loading dialog
     * and starts the load task, and returns without waiting for that task.
     */
    @Override
    protected void initViews() {
        ageView = (EditText) this.findViewById(R.id.et_age);
        briefView = (EditText) this.findViewById(R.id.et_brief);
        nickeNameView = (EditText) this.findViewById(R.id.et_nikename);
        sexView = (TextView) this.findViewById(R.id.tv_sex);

        liveInProvinceView = (Spinner) this.findViewById(R.id.sp_liveIn_province);
        liveInCityView = (Spinner) this.findViewById(R.id.sp_liveIn_city);

        heightView = (Spinner) this.findViewById(R.id.sp_height);
        weightView = (EditText) this.findViewById(R.id.et_weight);
        monthlyIncomeView = (Spinner) this.findViewById(R.id.sp_monthlyIncome);
        degreeView = (Spinner) this.findViewById(R.id.sp_degree);

        graduation_schoolView = (EditText) this.findViewById(R.id.et_graduationSchool);
        industryView = (Spinner) this.findViewById(R.id.sp_industry);
        workUnitView = (EditText) this.findViewById(R.id.et_workUnit);
        positionView = (EditText) this.findViewById(R.id.et_position);
        nowStatusView = (Spinner) this.findViewById(R.id.sp_nowStatus);
        lookingForView = (Spinner) this.findViewById(R.id.sp_lookingFor);
        housingView = (RadioGroup) this.findViewById(R.id.rg_housing);
        carBuyingView = (RadioGroup) this.findViewById(R.id.rg_carBuying);

        nationView = (Spinner) this.findViewById(R.id.sp_nation);
        nativePlaceView = (Spinner) this.findViewById(R.id.sp_nativePlace);
        permanentResidenceView = (Spinner) this.findViewById(R.id.sp_permanentResidence);
        haveChildView = (Spinner) this.findViewById(R.id.sp_haveChild);
        religiousBeliefView = (EditText) this.findViewById(R.id.et_religiousBelief);
        constellationView = (Spinner) this.findViewById(R.id.sp_constellation);
        animalSignsView = (Spinner) this.findViewById(R.id.sp_animalSigns);
        bloodGroupView = (Spinner) this.findViewById(R.id.sp_bloodGroup);
        ageRangeView = (Spinner) this.findViewById(R.id.sp_ageRange);
        ageEndView = (Spinner) this.findViewById(R.id.sp_ageRangeTwo);
        liveInView = (Spinner) this.findViewById(R.id.sp_s_liveIn);
        heightRangeView = (Spinner) this.findViewById(R.id.sp_heightRange);
        heightEndView = (Spinner) this.findViewById(R.id.sp_heightRangeTwo);
        sDegreeView = (Spinner) this.findViewById(R.id.sp_s_degree);
        sMonthlyIncomeView = (Spinner) this.findViewById(R.id.sp_s_monthlyIncome);
        saveButton = (Button) this.findViewById(R.id.bt_save);

        // The id and key must be in place before the load thread starts, so this call comes ahead
        // of it.
        loadUserData();
        showProgress("正在加载...");
        // The dialog shown above stays up until dismissProgress is called; nothing in this method
        // closes it.
        new Thread(loadRunnable).start();
    }

    /**
     * Fills in the user id again when the Application has lost it, using the "ID" entry from the
     * private "config" preferences.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 获取当前登录的用户编号
        if (userData == null || userData.getCurrentUserId() == null) {
            try {
                // 从sharedpreference中获取userID
                SharedPreferences sp = this.getSharedPreferences("config", MODE_PRIVATE);
                userData = (UserData) getApplication();
                userData.setUserId(sp.getString("ID", null));
                userIdString = userData.getCurrentUserId();
                userKey = userData.getUserKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds every selector from the current userInfo and selectFriend. If both are null, every
     * radio group starts on 未购 and every spinner keeps its first item.
     */
    final void initAll() {
        // 设置房子
        if (userInfo == null || !"已购".equals(userInfo.getHousing())) {
            RadioButton wgButton = (RadioButton) housingView.getChildAt(1);
            wgButton.setChecked(true);// 默认选中未购
        } else {
            RadioButton yyButton = (RadioButton) housingView.getChildAt(0);
            yyButton.setChecked(true);// 默认选中已购
            housingText = "已购";
        }
        // 设置汽车
        if (userInfo == null || !"已购".equals(userInfo.getCarBuying())) {
            RadioButton wgButton = (RadioButton) carBuyingView.getChildAt(1);
            wgButton.setChecked(true);// 默认选中未购
        } else {
            RadioButton yyButton = (RadioButton) carBuyingView.getChildAt(0);
            yyButton.setChecked(true);// 默认选中已购
            carBuyingText = "已购";
        }
        // 设置现居住地
        setupLiveInSpinners();
        // 设置月收入
        setupMonthlyIncome();
        // 设置身高
        setupHeight();
        // 设置学位
        setupDegree();
        // 设置行业
        setupIndustry();
        // 设置婚姻现状
        setupNowStatus();
        // 设置目标
        setupLookingFor();
        // 设置民族
        setupNation();
        // 设置祖籍
        setupNativePlace();
        // 设置常住地
        setupPermanentResidence();
        // 设置是否有子女
        setupHaveChild();
        // 设置星座
        setupConstellation();
        // 设置属相
        setupAnimalSigns();
        // 设置血型
        setupBloodGroup();
        // 设置意中人的年龄
        setupAgeRange();
        // 设置意中人的住地
        setupLiveIn();
        // 设置意中人的身高
        setupHeightRange();
        // 设置意中人的学历
        setupSDegree();
        // 设置意中人的月收入
        setupSMonthlyIncome();
        // 设置两个radio的监听器
        setupRadioListeners();
    }

    /**
     * 加载登录用户的数据
     */
    private void loadUserData() {
        // Casting to UserData assumes the Application subclass is UserData; if it is not, this
        // cast throws.
        userData = (UserData) this.getApplication();
        // 得到用户id和key
        userIdString = userData.getCurrentUserId();
        userKey = userData.getUserKey();
    }

    /**
     * 选中显示内容等于values的Item
     *
     * @param spinner
     * @param value
     */
    private void selectSpinnerItem(Spinner spinner, String value) {
        // Scans the adapter in order and compares each item's text with value using exact
        // equality, then selects the first match with animation enabled. If nothing matches, or
        // the adapter is empty, the selection is left as it was. A null value would throw here,
        // which is why every caller checks for null first.
        SpinnerAdapter apsAdapter = spinner.getAdapter();
        int j = apsAdapter.getCount();
        for (int i = 0; i < j; i++) {
            String tempString = apsAdapter.getItem(i).toString();
            if (value.equals(tempString)) {
                spinner.setSelection(i, true);
                break;
            }
        }
    }

    /**
     * 为某个Spinner设置某个内容，如果值包含在内容中，则设置选中
     *
     * @param spinner
     * @param value
     */
    private void selectSpinnerContaining(Spinner spinner, String value, boolean isProvince) {
        // Unlike selectSpinnerItem, an item matches when its text appears anywhere inside value,
        // so a stored "P-C" selects the province item "P" and, in the city spinner, the item "C".
        // The first matching item in adapter order wins. With isProvince set, its position is also
        // saved so the matching city list can be loaded.
        SpinnerAdapter apsAdapter = spinner.getAdapter();
        int j = apsAdapter.getCount();
        for (int i = 0; i < j; i++) {
            String tempString = apsAdapter.getItem(i).toString();
            if (value.indexOf(tempString) > -1) {
                spinner.setSelection(i, true);
                if (isProvince)
                    selectedLiveInIndex = i;
                break;
            }
        }
    }

    /**
     * 选中对应的下拉选项
     *
     * @param spinner 需要设置的spinner
     * @param value   spinner所需要显示的内容的值
     * @param flag    标志位
     */
    private void selectRangeSpinnerItem(Spinner spinner, String value, String flag) {

        // Turns the stored sentinels back into their label, "100" for age and "220" for height,
        // which are the values the end listeners store for 不限. Any other value is matched as it
        // is.
        if ("100".equals(value) && "age".equals(flag))
            value = "不限";
        else if ("220".equals(value) && "height".equals(flag))
            value = "不限";
        SpinnerAdapter apsAdapter = spinner.getAdapter();
        int j = apsAdapter.getCount();
        for (int i = 0; i < j; i++) {
            String tempStr = apsAdapter.getItem(i).toString();
            // Containment rather than equality: for example, a value of "不限" selects the item
            // "不限", and any other item whose text appears inside the value would match as well.
            if (value.indexOf(tempStr) > -1) {
                spinner.setSelection(i, true);
                break;
            }
        }
    }

    /**
     * 设置两个radio的监听器
     */
    private void setupRadioListeners() {
        // A new listener object is created on each call, and each receives this activity so it can
        // update the radio-related fields.
        housingView.setOnCheckedChangeListener(new UserInfoHousingListener(this));
        carBuyingView.setOnCheckedChangeListener(new UserInfoCarBuyingListener(this));
    }

    /**
     * 设置意中人的收入
     */
    private void setupSMonthlyIncome() {
        // The partner income spinner follows the same steps as every setup below: build an adapter
        // over a static array, set the drop-down layout, preselect the stored value, attach the
        // listener, and make the view visible.
        sMonthlyIncomeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                UserInfoUtil.monthlyIncomeS);
        sMonthlyIncomeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sMonthlyIncomeView.setAdapter(sMonthlyIncomeAdapter);
        // 如果selectFriend不为null，并且之前选取过月收入，那么显示之前选取的
        if (selectFriend != null && selectFriend.getMonthlyIncome() != null) {
            selectSpinnerItem(sMonthlyIncomeView, selectFriend.getMonthlyIncome());
        }
        sMonthlyIncomeView.setOnItemSelectedListener(new SMonthlyIncomeSelectListener());
        sMonthlyIncomeView.setVisibility(View.VISIBLE);
    }

    /**
     * arg2 is a position in the adapter built over UserInfoUtil.monthlyIncomeS, so indexing that
     * same array returns the label shown at that position.
     */
    class SMonthlyIncomeSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            System.out.println("s_monthlyIncome");
            // Writes the choice to shared preferences under "monthlyIncome" as well as storing it
            // in sMonthlyIncome.
            SharedPreferencesUtil.putShared(UserInfoActivity.this, "monthlyIncome", UserInfoUtil.monthlyIncomeS[arg2]);
            sMonthlyIncome = UserInfoUtil.monthlyIncomeS[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置意中人所要求的学历
     */
    private void setupSDegree() {
        // Partner degree spinner labels come from UserInfoUtil.degreeS, while preferences store
        // numeric codes. The block below converts a stored code back into its label before
        // preselecting.
        sDegreeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.degreeS);
        sDegreeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sDegreeView.setAdapter(sDegreeAdapter);
        // 如果selectfriend表中有记录，那么将其显示并选中
        if (selectFriend != null && selectFriend.getDegree() != null) {
            String degreeCode = selectFriend.getDegree();
            // Maps the stored degree code to a label. "0" and any code not listed, including the
            // "-1" that SDegreeSelectListener saves for 不限, show 不限. Codes 4 and 5 both show
            // 博士及以上.
            String degreeLabel = ("0".equals(degreeCode) ? "不限" : ("1".equals(degreeCode) ? "专科及以上"
                    : ("2".equals(degreeCode) ? "本科及以上" : "3".equals(degreeCode) ? "硕士及以上" : ("4".equals(degreeCode) ? "博士及以上"
                    : ("5".equals(degreeCode) ? "博士及以上" : "不限")))));
            // If the mapped label does not appear in degreeS, the spinner stays on its current
            // item.
            selectSpinnerItem(sDegreeView, degreeLabel);
        }
        sDegreeView.setOnItemSelectedListener(new SDegreeSelectListener());
        sDegreeView.setVisibility(View.VISIBLE);
    }

    /**
     * Converts the chosen label into a start code and always pairs it with the end code "5". For
     * example, 本科及以上 writes "2" under "degree" and "5" under "degreeend". A label outside the five
     * listed ones only sets the fields to "-1" and "5" and writes nothing to preferences.
     */
    class SDegreeSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            String degreeStr = UserInfoUtil.degreeS[arg2];
            // 如果是不限
            if ("不限".equals(degreeStr)) {
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "degree", "-1");
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "degreeend", "5");
                degree = "-1";
                degreeEnd = "5";
            } else if ("专科及以上".equals(degreeStr)) {
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "degree", "1");
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "degreeend", "5");
                degree = "1";
                degreeEnd = "5";
            } else if ("本科及以上".equals(degreeStr)) {
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "degree", "2");
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "degreeend", "5");
                degree = "2";
                degreeEnd = "5";
            } else if ("硕士及以上".equals(degreeStr)) {
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "degree", "3");
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "degreeend", "5");
                degree = "3";
                degreeEnd = "5";
            } else if ("博士及以上".equals(degreeStr)) {
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "degree", "4");
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "degreeend", "5");
                degree = "4";
                degreeEnd = "5";
            } else {
                degree = "-1";// 不限的范围
                degreeEnd = "5";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置意中人的身高
     */
    private void setupHeightRange() {
        // If a start height has already been selected, the end spinner shows only the entries
        // after it; otherwise it shows the whole heightRange array. The stored end value is
        // matched with selectRangeSpinnerItem so that "220" finds 不限.
        heightRangeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                UserInfoUtil.heightRange);
        heightRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        heightRangeView.setAdapter(heightRangeAdapter);
        // 如果selectfriend表中有记录
        if (selectFriend != null && selectFriend.getHeight() != null) {
            selectSpinnerItem(heightRangeView, selectFriend.getHeight());
        }
        heightRangeView.setOnItemSelectedListener(new HeightRangeSelectListener());
        heightRangeView.setVisibility(View.VISIBLE);
        // 设置身高结束下拉选项
        if (heightEndOptions == null)
            heightEndAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                    UserInfoUtil.heightRange);
        else
            heightEndAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, heightEndOptions);

        heightEndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        heightEndView.setAdapter(heightEndAdapter);
        // 如果selectfriend表中有记录
        if (selectFriend != null && selectFriend.getHeightend() != null) {
            selectRangeSpinnerItem(heightEndView, selectFriend.getHeightend(), "height");
        }
        heightEndView.setOnItemSelectedListener(new HeightEndSelectListener());
        heightEndView.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the end-height choices every time the start changes, keeping only the entries after
     * the chosen start. It also creates a new adapter and a new end listener each time.
     */
    class HeightRangeSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            System.out.println("heightRange");
            SharedPreferencesUtil.putShared(UserInfoActivity.this, "height", UserInfoUtil.heightRange[arg2]);
            heightRange = UserInfoUtil.heightRange[arg2];
            // The length is everything after position arg2. For example, with 10 entries and arg2
            // = 3 the array holds 6 entries, copied from positions 4 to 9. Choosing the last entry
            // gives an empty array and an empty end spinner.
            heightEndOptions = new String[UserInfoUtil.heightRange.length - arg2 - 1];
            System.arraycopy(UserInfoUtil.heightRange, arg2 + 1, heightEndOptions, 0, heightEndOptions.length);
            if (heightEndOptions != null) {
                heightEndAdapter = new ArrayAdapter<String>(UserInfoActivity.this, android.R.layout.simple_spinner_item,
                        heightEndOptions);
                heightEndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                heightEndView.setAdapter(heightEndAdapter);
                heightEndView.setOnItemSelectedListener(new HeightEndSelectListener());
                heightEndView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }

    // 身高结束下拉选项
    class HeightEndSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (heightEndOptions != null && heightEndOptions.length > arg2) {
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "heightend", heightEndOptions[arg2]);
                heightEnd = heightEndOptions[arg2];
                // 不限 is stored as "220". The label written just above is overwritten, so for
                // example picking 不限 leaves "220" under "heightend".
                if ("不限".equals(heightEnd)) {
                    heightEnd = "220";
                    SharedPreferencesUtil.putShared(UserInfoActivity.this, "heightend", heightEnd);
                }
            } else {
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "heightend", UserInfoUtil.heightRange[arg2]);
                heightEnd = UserInfoUtil.heightRange[arg2];
                if ("不限".equals(heightEnd)) {
                    heightEnd = "220";
                    SharedPreferencesUtil.putShared(UserInfoActivity.this, "heightend", heightEnd);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置意中人的住地
     */
    private void setupLiveIn() {
        // The partner's residence is chosen from the province list only, with no city, and is
        // matched exactly against the stored value.
        liveInAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, CityListUtil.province);
        liveInAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        liveInView.setAdapter(liveInAdapter);
        // 如果selectfriend表中有记录
        if (selectFriend != null && selectFriend.getLiveIn() != null) {
            selectSpinnerItem(liveInView, selectFriend.getLiveIn());
        }
        liveInView.setOnItemSelectedListener(new LiveInSelectListener());
        liveInView.setVisibility(View.VISIBLE);
    }

    class LiveInSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            SharedPreferencesUtil.putShared(UserInfoActivity.this, "liveIn", CityListUtil.province[arg2]);
            liveIn = CityListUtil.province[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置意中人的年龄
     */
    private void setupAgeRange() {
        // Same layout as the height range: before any start age is picked the end spinner lists
        // the whole ageRange array, and afterwards it lists only the later entries. The stored end
        // is matched with "100" read as 不限.
        ageRangeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.ageRange);
        ageRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ageRangeView.setAdapter(ageRangeAdapter);
        // 如果selectfriend表中有记录
        if (selectFriend != null && selectFriend.getAge() != null) {
            selectSpinnerItem(ageRangeView, selectFriend.getAge());
        }
        ageRangeView.setOnItemSelectedListener(new AgeRangeSelectListener());
        ageRangeView.setVisibility(View.VISIBLE);

        // 设置年龄结束下拉选项
        if (ageEndOptions == null)
            ageEndAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.ageRange);
        else
            ageEndAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ageEndOptions);

        ageEndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ageEndView.setAdapter(ageEndAdapter);
        // 如果selectfriend表中有记录
        if (selectFriend != null && selectFriend.getAgeend() != null) {
            selectRangeSpinnerItem(ageEndView, selectFriend.getAgeend(), "age");
        }
        ageEndView.setOnItemSelectedListener(new AgeEndSelectListener());
        ageEndView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the start label under "age" and rebuilds the end choices from the entries after it.
     * For example, with 8 entries and arg2 = 5, ageEndOptions holds positions 6 and 7 only.
     */
    class AgeRangeSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            System.out.println("ageRange");
            SharedPreferencesUtil.putShared(UserInfoActivity.this, "age", UserInfoUtil.ageRange[arg2]);
            ageRange = UserInfoUtil.ageRange[arg2];
            ageEndOptions = new String[UserInfoUtil.ageRange.length - arg2 - 1];
            System.arraycopy(UserInfoUtil.ageRange, arg2 + 1, ageEndOptions, 0, ageEndOptions.length);
            if (ageEndOptions != null) {
                ageEndAdapter = new ArrayAdapter<String>(UserInfoActivity.this, android.R.layout.simple_spinner_item,
                        ageEndOptions);
                ageEndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ageEndView.setAdapter(ageEndAdapter);
                ageEndView.setOnItemSelectedListener(new AgeEndSelectListener());
                ageEndView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }

    // 年龄结束下拉选项
    class AgeEndSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (ageEndOptions != null && ageEndOptions.length > arg2) {
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "ageend", ageEndOptions[arg2]);
                ageEnd = ageEndOptions[arg2];
                if ("不限".equals(ageEnd)) {
                    ageEnd = "100";
                    SharedPreferencesUtil.putShared(UserInfoActivity.this, "ageend", ageEnd);
                }
            } else {
                SharedPreferencesUtil.putShared(UserInfoActivity.this, "ageend", UserInfoUtil.ageRange[arg2]);
                ageEnd = UserInfoUtil.ageRange[arg2];
                if ("不限".equals(ageEnd)) {
                    ageEnd = "100";
                    SharedPreferencesUtil.putShared(UserInfoActivity.this, "ageend", ageEnd);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }

    /**
     * 设置血型
     */
    private void setupBloodGroup() {
        // The user's own attributes, starting here, only keep the chosen label in a field; they
        // write nothing to shared preferences.
        bloodGroupAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.bloodGroup);
        bloodGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bloodGroupView.setAdapter(bloodGroupAdapter);
        if (userInfo != null && userInfo.getBloodGroup() != null) {
            selectSpinnerItem(bloodGroupView, userInfo.getBloodGroup());
        }
        bloodGroupView.setOnItemSelectedListener(new BloodGroupSelectListener());
        bloodGroupView.setVisibility(View.VISIBLE);
    }

    class BloodGroupSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            bloodGroup = UserInfoUtil.bloodGroup[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置属相
     */
    private void setupAnimalSigns() {
        // Zodiac labels come from UserInfoUtil.animalSigns, and the preselection compares the
        // stored value with each label for exact equality.
        animalSignsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                UserInfoUtil.animalSigns);
        animalSignsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        animalSignsView.setAdapter(animalSignsAdapter);
        if (userInfo != null && userInfo.getAnimalSigns() != null) {
            selectSpinnerItem(animalSignsView, userInfo.getAnimalSigns());
        }
        animalSignsView.setOnItemSelectedListener(new AnimalSignsSelectListener());
        animalSignsView.setVisibility(View.VISIBLE);
    }

    class AnimalSignsSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            animalSigns = UserInfoUtil.animalSigns[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置星座
     */
    private void setupConstellation() {
        // Constellation uses the same exact-match preselection. A stored value missing from the
        // array leaves the first item selected.
        constellationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                UserInfoUtil.constellation);
        constellationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        constellationView.setAdapter(constellationAdapter);
        if (userInfo != null && userInfo.getConstellation() != null) {
            selectSpinnerItem(constellationView, userInfo.getConstellation());
        }
        constellationView.setOnItemSelectedListener(new ConstellationSelectListener());
        constellationView.setVisibility(View.VISIBLE);
    }

    class ConstellationSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            constellation = UserInfoUtil.constellation[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置是否有孩子
     */
    private void setupHaveChild() {
        // The have-child spinner preselects only when the stored text equals one of the
        // UserInfoUtil.haveChild labels exactly.
        haveChildAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.haveChild);
        haveChildAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        haveChildView.setAdapter(haveChildAdapter);
        if (userInfo != null && userInfo.getHaveChild() != null) {
            selectSpinnerItem(haveChildView, userInfo.getHaveChild());
        }
        haveChildView.setOnItemSelectedListener(new HaveChildSelectListener());
        haveChildView.setVisibility(View.VISIBLE);
    }

    class HaveChildSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            System.out.println("haveChild");
            haveChild = UserInfoUtil.haveChild[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置常住地
     */
    private void setupPermanentResidence() {
        // Permanent residence reuses the province list, so it holds a province label only, not a
        // "province-city" pair like the live-in field.
        permanentResidenceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                CityListUtil.province);
        permanentResidenceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        permanentResidenceView.setAdapter(permanentResidenceAdapter);
        if (userInfo != null && userInfo.getPermanentResidence() != null) {
            selectSpinnerItem(permanentResidenceView, userInfo.getPermanentResidence());
        }
        permanentResidenceView.setOnItemSelectedListener(new PermanentResidenceSelectListener());
        permanentResidenceView.setVisibility(View.VISIBLE);
    }

    class PermanentResidenceSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            permanentResidence = CityListUtil.province[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置祖籍
     */
    private void setupNativePlace() {
        // Native place also uses the province list and an exact-match preselection.
        nativePlaceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, CityListUtil.province);
        nativePlaceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nativePlaceView.setAdapter(nativePlaceAdapter);
        if (userInfo != null && userInfo.getNativePlace() != null) {
            selectSpinnerItem(nativePlaceView, userInfo.getNativePlace());
        }
        nativePlaceView.setOnItemSelectedListener(new NativePlaceSelectListener());
        nativePlaceView.setVisibility(View.VISIBLE);
    }

    class NativePlaceSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            nativePlace = CityListUtil.province[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置民族
     */
    private void setupNation() {
        // Nation labels come from UserInfoUtil.nation; the position the listener receives indexes
        // that same array.
        nationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.nation);
        nationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nationView.setAdapter(nationAdapter);
        if (userInfo != null && userInfo.getNation() != null) {
            selectSpinnerItem(nationView, userInfo.getNation());
        }
        nationView.setOnItemSelectedListener(new NationSelectListener());
        nationView.setVisibility(View.VISIBLE);
    }

    class NationSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            nation = UserInfoUtil.nation[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置目标
     */
    private void setupLookingFor() {
        // The looking-for labels and their listener both use UserInfoUtil.lookingFor, so positions
        // line up.
        lookingForAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.lookingFor);
        lookingForAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lookingForView.setAdapter(lookingForAdapter);
        if (userInfo != null && userInfo.getLookingFor() != null) {
            selectSpinnerItem(lookingForView, userInfo.getLookingFor());
        }
        lookingForView.setOnItemSelectedListener(new LookingForSelectListener());
        lookingForView.setVisibility(View.VISIBLE);
    }

    class LookingForSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            lookingFor = UserInfoUtil.lookingFor[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置婚姻现状
     */
    private void setupNowStatus() {
        // Marital-status labels come from UserInfoUtil.nowStatus, with an exact-match
        // preselection.
        nowStatusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.nowStatus);
        nowStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nowStatusView.setAdapter(nowStatusAdapter);
        if (userInfo != null && userInfo.getNowStatus() != null) {
            selectSpinnerItem(nowStatusView, userInfo.getNowStatus());
        }
        nowStatusView.setOnItemSelectedListener(new NowStatusSelectListener());
        nowStatusView.setVisibility(View.VISIBLE);
    }

    class NowStatusSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            nowStatus = UserInfoUtil.nowStatus[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }

    /**
     * 设置行业
     */
    private void setupIndustry() {
        // Industry labels come from UserInfoUtil.industry, and the listener indexes the same
        // array.
        industryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.industry);
        industryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        industryView.setAdapter(industryAdapter);
        if (userInfo != null && userInfo.getIndustry() != null) {
            selectSpinnerItem(industryView, userInfo.getIndustry());
        }
        industryView.setOnItemSelectedListener(new IndustrySelectListener());
        industryView.setVisibility(View.VISIBLE);
    }

    class IndustrySelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            industry = UserInfoUtil.industry[arg2];

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置学位
     */
    private void setupDegree() {
        // The user's own degree is stored as a code from "0" to "5", while the spinner shows
        // labels from UserInfoUtil.degree.
        degreeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.degree);
        degreeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        degreeView.setAdapter(degreeAdapter);
        if (userInfo != null && userInfo.getDegree() != null) {
            String degreeCode = userInfo.getDegree();
            // Code-to-label mapping. It must stay the inverse of DegreeSelectListener. Unknown
            // codes show 专科以下.
            String degreeLabel = ("0".equals(degreeCode) ? "专科以下" : ("1".equals(degreeCode) ? "专科" : ("2".equals(degreeCode) ? "本科"
                    : ("3".equals(degreeCode) ? "硕士" : ("4".equals(degreeCode) ? "博士" : ("5".equals(degreeCode) ? "博士以上" : "专科以下"))))));
            // A label that is missing from UserInfoUtil.degree leaves the spinner on its current
            // item.
            selectSpinnerItem(degreeView, degreeLabel);

        }
        degreeView.setOnItemSelectedListener(new DegreeSelectListener());
        degreeView.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the chosen label into a code. For example, 硕士 gives "3" and 博士以上 gives "5". Any other
     * label gives "0", the same code as 专科以下, so the two cannot be told apart afterwards.
     */
    class DegreeSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            String degreeStr = UserInfoUtil.degree[arg2];
            if ("专科以下".equals(degreeStr)) {
                degree_code = "0";
            } else if ("专科".equals(degreeStr)) {
                degree_code = "1";
            } else if ("本科".equals(degreeStr)) {
                degree_code = "2";
            } else if ("硕士".equals(degreeStr)) {
                degree_code = "3";
            } else if ("博士".equals(degreeStr)) {
                degree_code = "4";
            } else if ("博士以上".equals(degreeStr)) {
                degree_code = "5";
            } else {
                degree_code = "0";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置身高
     */
    private void setupHeight() {
        // Uses UserInfoUtil.height, a separate array from the partner heightRange, so the two
        // spinners can list different values.
        heightAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UserInfoUtil.height);
        heightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置下拉框的样式
        heightView.setAdapter(heightAdapter);
        if (userInfo != null && userInfo.getHeight() != null) {
            selectSpinnerItem(heightView, userInfo.getHeight());
        }
        heightView.setOnItemSelectedListener(new HeightSelectListener());
        heightView.setVisibility(View.VISIBLE);// 显示身高下拉框
    }

    class HeightSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            height = UserInfoUtil.height[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 设置月收入
     */
    private void setupMonthlyIncome() {
        monthlyIncomeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                UserInfoUtil.monthlyIncome);
        monthlyIncomeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthlyIncomeView.setAdapter(monthlyIncomeAdapter);
        if (userInfo != null && userInfo.getMonthlyIncome() != null) {
            selectSpinnerItem(monthlyIncomeView, userInfo.getMonthlyIncome());
        }
        monthlyIncomeView.setOnItemSelectedListener(new MonthlyIncomeSelectListener());
        monthlyIncomeView.setVisibility(View.VISIBLE);
    }

    class MonthlyIncomeSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            monthlyIncome = UserInfoUtil.monthlyIncome[arg2];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    // 设置现居住地的省
    private void setupLiveInSpinners() {
        // Restores the current residence from a single "province-city" string. The province is
        // found by containment, its position is saved, and that position picks the city list. The
        // city is then found in that list by containment against the same string.
        liveInProvinceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                CityListUtil.province);
        liveInProvinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        liveInProvinceView.setAdapter(liveInProvinceAdapter);
        // 如果数据库中有记录
        if (userInfo != null && userInfo.getLiveIn() != null) {
            selectSpinnerContaining(liveInProvinceView, userInfo.getLiveIn(), true);
        }
        liveInProvinceAdapter.notifyDataSetChanged();
        liveInProvinceView.setOnItemSelectedListener(new LiveInProvinceSelectListener());
        liveInProvinceView.setVisibility(View.VISIBLE);

        // 设置市
        if (selectedLiveInIndex != null)
            cities = ProvinceUtil.getCity(selectedLiveInIndex);
        // When no city list has been loaded yet, the spinner shows getCity(0) but cities stays
        // null. The city listener then takes its fallback path, and if selectedLiveInIndex is also
        // null, liveInCity is left unset.
        if (cities == null)
            liveInCityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                    ProvinceUtil.getCity(0));
        else
            liveInCityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cities);
        liveInCityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        liveInCityView.setAdapter(liveInCityAdapter);
        // 如果数据库中有记录
        if (userInfo != null && userInfo.getLiveIn() != null) {
            selectSpinnerContaining(liveInCityView, userInfo.getLiveIn(), false);
        }
        liveInCityView.setOnItemSelectedListener(new LiveInCitySelectListener());
        liveInCityView.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the province label and loads that province's cities by the same position, then
     * replaces the city adapter. If getCity returns null, the city spinner keeps its previous
     * list. liveInCity is not cleared here.
     */
    class LiveInProvinceSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            liveInProvince = CityListUtil.province[arg2];
            System.out.println("liveInProvince=========" + liveInProvince);
            cities = ProvinceUtil.getCity(arg2);
            if (cities != null) {
                liveInCityAdapter = new ArrayAdapter<String>(UserInfoActivity.this, android.R.layout.simple_spinner_item,
                        cities);
                liveInCityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                liveInCityView.setAdapter(liveInCityAdapter);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Reads the city from cities when the position fits. Otherwise it reloads the list for the
     * saved province position. Any exception, such as a position past the end of the list or a
     * null list, is printed and swallowed, and liveInCity keeps its earlier value.
     */
    class LiveInCitySelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            try {
                if (cities != null && cities.length > arg2) {
                    liveInCity = cities[arg2];
                } else {
                    if (selectedLiveInIndex != null) {
                        cities = ProvinceUtil.getCity(selectedLiveInIndex);
                        liveInCity = cities[arg2];
                        liveInCityAdapter.notifyDataSetChanged();
                    }
                }
                System.out.println("liveInCity====" + liveInCity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    @Override
    protected void setLayout() {
        // The layout must be set before initViews looks up any widget ids in it.
        setContentView(R.layout.activity_userinfo);

    }

    /**
     * Setting the activity as the listener sends save clicks to onClick below, where they are
     * handled after the base class's handling.
     */
    @Override
    protected void initData() {
        saveButton.setOnClickListener(this);
    }

    /**
     * Checks the nickname before saving. Empty text and the literal "null" are rejected. The
     * length limit is 8 characters when JudgeChineseUtil.judgeChinese returns true and 16
     * otherwise, so a 10-character name is rejected in the first case and accepted in the second.
     * Rejection only shows a toast and does nothing else.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_save:
                // 取出昵称的内容，判断昵称是否合理，如果不合理，弹出提示，然后返回
                nicke_name = "" + nickeNameView.getText();
                try {
                    if (nicke_name == null || "null".equals(nicke_name) || "".equals(nicke_name)
                            || (JudgeChineseUtil.judgeChinese(nicke_name) && nicke_name.length() > 8)
                            || (!JudgeChineseUtil.judgeChinese(nicke_name) && nicke_name.length() > 16)) {
                        Toast.makeText(this, "请输入昵称或者昵称过长", Toast.LENGTH_SHORT).show();
                    } else {
                        // The two tasks run on separate threads with no ordering between them, and
                        // onClick returns while both are still running.
                        showProgress("正在保存...");
                        new Thread(uploadRunnable).start();
                        new Thread(savePreferencesRunnable).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Reuses a single dialog across the loading and saving phases and replaces its message each
     * time. It cannot be cancelled, so it stays on screen until dismissProgress runs.
     */
    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(UserInfoActivity.this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog has been created yet.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Leaves userID_long unchanged when userInfo is null, which keeps any id set earlier.
     */
    final void loadUserId() {
        // 加载userID未赋值之前获得的数据
        if (userInfo != null) {
            userID_long = userInfo.getUserID();
        }
    }

    /**
     * Copies the loaded text values into the edit boxes. A null age shows "20" and other null
     * values show empty text. If userInfo itself is null, the first getter throws, the exception
     * is printed, and no box is changed. A failure partway through leaves the boxes set before it
     * filled in.
     */
    final void fillFormFields() {
        try {
            ageView.setText(userInfo.getAge() == null ? "20" : userInfo.getAge() + "");
            briefView.setText(userInfo.getBrief() == null ? "" : userInfo.getBrief() + "");
            nickeNameView.setText(userInfo.getNickName() == null ? "" : userInfo.getNickName() + "");
            weightView.setText(userInfo.getWeight() == null ? "" : userInfo.getWeight() + "");
            graduation_schoolView.setText(
                    userInfo.getGraduationSchool() == null ? "" : userInfo.getGraduationSchool() + "");
            workUnitView.setText(userInfo.getWorkUnit() == null ? "" : userInfo.getWorkUnit() + "");
            positionView.setText(userInfo.getPosition() == null ? "" : userInfo.getPosition() + "");
            religiousBeliefView
                    .setText(userInfo.getReligiousBelief() == null ? "" : userInfo.getReligiousBelief() + "");
            sexView.setText(userInfo.getSex() == null ? "" : userInfo.getSex() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the edit boxes back into fields. Residence parts that were never picked are split out
     * of userInfo's "province-city" string. If that string is null or has no dash, the exception
     * aborts the whole block, so age and the text fields are not collected either.
     */
    final void collectFormFields() {
        try {
            if (liveInProvince == null && userInfo != null) {
                // For example, a stored "P-C" gives province "P" here and city "C" below. With no
                // dash, indexOf returns -1 and substring(0, -1) throws.
                liveInProvince = userInfo.getLiveIn().substring(0, userInfo.getLiveIn().indexOf("-"));
            }
            if (liveInCity == null && userInfo != null) {
                liveInCity = userInfo.getLiveIn().substring(userInfo.getLiveIn().indexOf("-") + 1,
                        userInfo.getLiveIn().length());
            }
            // When userInfo is null and nothing was picked, both parts are still null, and string
            // concatenation gives "null-null".
            liveInFull = liveInProvince + "-" + liveInCity;
            String ageStr = ageView.getText() + "";
            // A blank, non-numeric or overly long age falls back to 20, the same default
            // fillFormFields shows. ageStr is built by concatenation, so it is never null.
            if (ageStr != null && ageStr.matches("\\d{1,3}")) {
                age = Integer.parseInt(ageStr);
            } else {
                age = 20;
            }
            // Empty boxes give empty strings rather than null, because each value is built by
            // concatenation.
            brief = briefView.getText() + "";
            nicke_name = nickeNameView.getText() + "";
            weight = weightView.getText() + "";
            graduation_school = graduation_schoolView.getText() + "";
            workUnit = workUnitView.getText() + "";
            position = positionView.getText() + "";
            religiousBelief = religiousBeliefView.getText() + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initTitle() {
        // The title view comes from the layout set in setLayout, and its back action is a listener
        // that receives this activity.
        this.titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle("详细资料");
        titleView.setLeftButtonAction("返回", new UserInfoBackClickListener(this));
    }
}
