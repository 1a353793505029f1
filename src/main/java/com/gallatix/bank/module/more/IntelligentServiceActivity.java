/*
 * Loads the merchant industries and the saved switch state, lets the user either keep the switch
 * on or pick one industry, and posts that choice with a city to get a merchant id. The title bar's
 * right button shows the located city or a failure text, and opens a state and city picker built
 * from a bundled plist. A merchant id in the reply opens SplashCardActivity. Location setup starts
 * in showGPSContacts, and the settings screen and the permission prompt both return through
 * showGPSContactsFromFinish, which refreshes the title after a delay.
 */
package com.gallatix.bank.module.more;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry.InPacketobtainMerchantIndustryBody;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry.InPacketobtainMerchantIndustryEntity;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry.OutPacketobtainMerchantIndustryEntity;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantsub.InPacketobtainMerchantSubBody;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantsub.InPacketobtainMerchantSubEntity;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantsub.OutPacketobtainMerchantSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.more.adapter.IntelligentServiceAdapter;
import com.gallatix.bank.module.server.LocServer;
import com.gallatix.bank.module.splashcard.MerchantIndustry;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.utils.VerificationUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class IntelligentServiceActivity extends AbsContentActivity implements View.OnClickListener {
    private RecyclerView rv_merchant_type;
    private Button bt_commit;
    /**
     * Kept in step with the toggle: true means no industry is needed and item clicks are ignored,
     * while false makes commit require a selected row.
     */
    private ToggleButton switchButton;//选择
    private boolean isSwitch = true;
    /**
     * Sent to the server as is; the toggle listener keeps it at "0" when checked and "1" when not,
     * and initMerchantsData overwrites it with the server's value before setting the toggle.
     */
    private String wisdomSwitch = String.valueOf(0);//0开启;1关闭

    private IntelligentServiceAdapter merchantTypeAdapter;
    private List<MerchantIndustry> merchantList;
    /**
     * Set only by an item click while the switch is off, and cleared to null when the switch turns
     * on, so commit sends null in the switched-on case.
     */
    private String industryId;//行业id

    /**
     * Six drawables each for the two states, in matching order, handed to the adapter in initView.
     */
    private int[] selectMenu = {R.drawable.a_1, R.drawable.a_2, R.drawable.a_3, R.drawable.a_4, R.drawable.a_5, R.drawable.a_6};
    private int[] noSelectMenu = {R.drawable.a_11, R.drawable.a_22, R.drawable.a_33, R.drawable.a_44, R.drawable.a_55, R.drawable.a_66};
    private LocationManager lm;
    /**
     * Request code for the location settings screen; onActivityResult matches on it to repeat the
     * GPS check.
     */
    private static final int PRIVATE_CODE = 1315;//开启GPS权限
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_page_more_my_intelligent_service_title);
        initHead();
    }
    /**
     * Sets the right title button from BankApp's current address: the city when one exists,
     * otherwise the failure text for both a missing address and an empty city. Every branch makes
     * the button open the region picker. It runs from initTitleBar, from onResume while a
     * placeholder is shown, and from mRunnable after a location restart.
     */
    private void initHead() {
        if(BankApp.getApp().getCurrentAddress()!=null){
            if(!TextUtils.isEmpty(BankApp.getApp().getCurrentAddress().getCity())){
                mTitleBar.setTitleRightBtn(BankApp.getApp().getCurrentAddress().getCity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BankApp.getApp().getCurrentAddress().getCity();
                        getInfo();
                    }
                });
            }else{
                mTitleBar.setTitleRightBtn("定位失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BankApp.getApp().getCurrentAddress().getCity();
                        getInfo();
                    }
                });
            }
        }else{
            mTitleBar.setTitleRightBtn("定位失败", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getInfo();
                }
            });
        }
    }
    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE =1000;//定位权限请求
    private OptionsPickerView pvOptions;
    /**
     * Parallel lists for the picker: province.get(i) is a state name and city.get(i) holds that
     * state's cities.
     */
    List<String> province = new ArrayList<>();
    List<List<String>> city = new ArrayList<>();
    /**
     * Rebuilds and shows the picker on each tap, clearing both lists first so rows never repeat.
     * The plist must be an array of dictionaries, each with a "state" string and a "cities" array;
     * a parse or cast error is printed, and the picker is still built from whatever rows were
     * added before it.
     */
    private void getInfo() {
        province.clear();
        city.clear();
        InputStream in = null;
        try {
            in = getAssets().open("merchant_cities.plist");
            NSArray ary = (NSArray) PropertyListParser.parse(in);
            for (int i = 0; i < ary.count(); i++) {
                // toJavaObject turns the plist array into an Object[] whose items become this
                // state's city strings.
                Object[] obj = (Object[]) ((NSDictionary) ary.objectAtIndex(i)).objectForKey("cities").toJavaObject();
                String t = ((NSDictionary) ary.objectAtIndex(i)).objectForKey("state").toJavaObject().toString();
                province.add(t);
                List<String> listCitys = new ArrayList<>();
                for (int j = 0; j < obj.length; j++) {
                    listCitys.add(obj[j].toString());
                }
                city.add(listCitys);
            }
            System.out.println(province);
            System.out.println(city);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream even when parsing fails; an error on
            // close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // With linkage on, the second column lists city.get(options1), so picking the third state
        // and its first city gives options1 = 2, option2 = 0 and the button text
        // city.get(2).get(0). options3 is ignored because the picker gets only two levels, and the
        // new listener keeps the button reopening the picker.
        pvOptions = new OptionsPickerView.Builder(this, new   OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mTitleBar.setTitleRightBtn(city.get(options1).get(option2), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getInfo();
                    }
                });
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("地区选择")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFF000000)
                .setCancelColor(0xFF000000)
                .setDividerColor(0xFF000000)
                .setBackgroundId(0x66000000)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .setLinkage(true)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();
        pvOptions.setPicker(province, city);
        pvOptions.show();
    }

    @Override
    protected void installViews() {
        // initView must run before initMerchantsData, because the response callback uses the
        // adapter, the list and the toggle that initView sets up.
        setContentView(R.layout.activity_intelligent_service);

        initView();

        initMerchantsData();
        showGPSContacts();

    }

    private void initView() {
        rv_merchant_type = (RecyclerView) findViewById(R.id.rcv);
        switchButton = (ToggleButton) findViewById(R.id.switch_auth);
        bt_commit = (Button) findViewById(R.id.bt_commit);
        bt_commit.setOnClickListener(this);

        // Turning the toggle on also drops any chosen row and industry id, so commit cannot send a
        // stale industry. setChecked in initMerchantsData fires this listener whenever it changes
        // the state.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "tag-n debug isChecked************" + isChecked);
                if (isChecked) {
                    wisdomSwitch = "0";
                } else {
                    wisdomSwitch = "1";
                }
                isSwitch = isChecked;
                if (isSwitch) {
                    merchantTypeAdapter.setSelectPosition(-1);
                    industryId = null;
                }
                merchantTypeAdapter.setSwitch(isSwitch);
            }
        });

        rv_merchant_type.setLayoutManager(new LinearLayoutManager(this));
        merchantList = new ArrayList<>();
        merchantTypeAdapter = new IntelligentServiceAdapter(R.layout.item_interlligent_choose, merchantList);
        merchantTypeAdapter.setNoSelectMenu(noSelectMenu);
        merchantTypeAdapter.setSelectMenu(selectMenu);
        rv_merchant_type.setAdapter(merchantTypeAdapter);

        merchantTypeAdapter.setSwitch(isSwitch);
        merchantTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks count only with the switch off; with it on, a tap neither records an id
                // nor moves the selection.
                if (!isSwitch) {
                    industryId = merchantList.get(position).getIndustryId();
                    merchantTypeAdapter.setSelectPosition(position);
                }
            }
        });
    }

    @Override
    protected void registerEvents() {
    }

    /**
     * Posts the member code to the user module. On a response that praseResult accepts, it
     * replaces merchantList with one MerchantIndustry per returned industry, in server order, and
     * then sets the toggle from the server's wisdomSwitch: exactly "0" turns it on, while null,
     * empty or any other value turns it off.
     */
    private void initMerchantsData() {
        final OutPacketobtainMerchantIndustryEntity ope = new OutPacketobtainMerchantIndustryEntity();
        ope.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(ope.getFunctionName(), requestsecurity, ope);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                InPacketobtainMerchantIndustryEntity ipack = getInPacketEntity(ope.getFunctionName(), response.toString());
                if (praseResult(ipack)) {
                    InPacketobtainMerchantIndustryBody responsebody = ipack.getResponsebody();

                    List<InPacketobtainMerchantIndustryBody.IndustryDtosBean> industryDtos = responsebody.getIndustryDtos();
                    // Clearing first means a repeated response replaces the rows instead of
                    // appending duplicates.
                    merchantList.clear();
                    for (int i = 0; i < industryDtos.size(); i++) {

                        MerchantIndustry merchantIndustry = new MerchantIndustry();
                        merchantIndustry.setIndustryId(industryDtos.get(i).getIndustryId());
                        merchantIndustry.setName(industryDtos.get(i).getIndustryName());
                        merchantList.add(merchantIndustry);
                    }
                    merchantTypeAdapter.notifyDataSetChanged();
                    wisdomSwitch = responsebody.getWisdomSwitch();
                    if (!TextUtils.isEmpty(wisdomSwitch) && wisdomSwitch.equals("0")) {
                        isSwitch = true;
                        // If this changes the state, the toggle listener runs too, rewriting
                        // wisdomSwitch to "0" or "1" and, when turning on, clearing any selection.
                        switchButton.setChecked(true);
                    } else {
                        isSwitch = false;
                        switchButton.setChecked(false);
                    }
                    merchantTypeAdapter.setSwitch(isSwitch);
                }

            }
        });
    }

    /**
     * Only with the toggle off is a selected row required; with it on, the request goes out at
     * once. The city sent is the title button's current text, whether it came from location, the
     * picker or the failure text.
     */
    private void commit() {
        if (merchantTypeAdapter != null && switchButton.isChecked() == false) {
            if (merchantTypeAdapter.getSelectPosition() == -1) {
                showDialogTip("请选择商圈!");
                return;
            }
        }
        // The progress dialog opens only after validation passes and is dismissed first thing in
        // the response callback.
        showProgress(null);
        final OutPacketobtainMerchantSubEntity ope = new OutPacketobtainMerchantSubEntity();
        ope.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        ope.setIndustryId(industryId);
        ope.setWisdomSwitch(wisdomSwitch);
        ope.setCity(mTitleBar.getRightBtn().getText().toString());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(ope.getFunctionName(), requestsecurity, ope);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                Log.d(TAG, "response.toString():" + response.toString());
                InPacketobtainMerchantSubEntity ipack = getInPacketEntity(ope.getFunctionName(), response.toString());
                if (praseResult(ipack)) {
                    InPacketobtainMerchantSubBody responsebody = ipack.getResponsebody();
                    List<InPacketobtainMerchantSubBody.SpecificDtosBean> specificDtos = responsebody.getSpecificDtos();
                    // Only the first entry's merchant id is used; an empty or missing list, or an
                    // empty id in that entry, shows the server's error info instead.
                    if (specificDtos != null && specificDtos.size() > 0) {
                        String merchantID = specificDtos.get(0).getMerchantId();
                        if (!TextUtils.isEmpty(merchantID)) {
                            Intent intent = new Intent(IntelligentServiceActivity.this, SplashCardActivity.class);
                            intent.putExtra("intelligent_merchantid", merchantID);
                            intent.putExtra("fid", "5000");
                            intent.putExtra("fname", "刷卡收款");
                            startActivity(intent);
                            // Finishing here means Back from SplashCardActivity does not return to
                            // this screen.
                            finish();
                        }else{
                            showDialogTip(ipack.getErrorInfo());
                        }
                    }else {
                        showDialogTip(ipack.getErrorInfo());
                    }
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit:
                // commit runs only when VerificationUtils.isFastDoubleClick returns false for this
                // button's id.
                if (!VerificationUtils.isFastDoubleClick(R.id.bt_commit)) {
                    commit();
                }

                break;
        }
    }
    /**
     * Called once from installViews. With GPS off it shows a toast and opens the system location
     * settings under PRIVATE_CODE, so the check runs again in onActivityResult. With GPS on, API
     * 23 and later without fine location asks for both location permissions; otherwise LocServer
     * is restarted by a stop followed by a start.
     */
    public void showGPSContacts() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
//判断定位服务是否开启
        if (ok) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
//申请定位权限
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    LocServer.stopService();
                    LocServer.startService();
                }
            } else {
                LocServer.stopService();
                LocServer.startService();
            }
        } else {
            Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }
    /**
     * The same check run a second time, after the settings screen or the permission prompt. After
     * restarting LocServer it posts mRunnable, so initHead reads the address again 3000 ms later.
     * With GPS still off it shows newdialog rather than opening settings again.
     */
    public void showGPSContactsFromFinish() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
//判断定位服务是否开启
        if (ok) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
//申请定位权限
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    LocServer.stopService();
                    LocServer.startService();
                    mHandler.postDelayed(mRunnable, 3000);
                }
            } else {
                LocServer.stopService();
                LocServer.startService();
                mHandler.postDelayed(mRunnable, 3000);
            }
        } else {
            newdialog("请开启定位权限");
        }
    }
    /**
     * Both coarse and fine location are requested together, while the checks above and the
     * permission callback test only fine location.
     */
    static final String[] LOCATIONGPS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored.
        switch (requestCode){
            case PRIVATE_CODE:
                showGPSContactsFromFinish();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops mRunnable from running initHead after the activity is
        // destroyed.
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
            mRunnable=null;
        }
    }

    /**
     * Created during construction on the main thread, so the delayed initHead runs on the thread
     * that owns the title bar.
     */
    Handler mHandler=new Handler();
    Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            initHead();
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs initHead only while the button shows "首页" or the failure text, so a city the
        // user picked is not overwritten on return.
        if (mTitleBar.getRightBtn()!=null && !TextUtils.isEmpty(mTitleBar.getRightBtn().getText())) {
            if (mTitleBar.getRightBtn().getText().toString().equals("首页")
                    || mTitleBar.getRightBtn().getText().toString().equals("定位失败"))initHead();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:

                // Fine location is checked, matching the check in showGPSContactsFromFinish. A
                // denial shows the permission dialog.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    showGPSContactsFromFinish();
                } else {
                    newdialog("请开启定位权限");
                }
                break;
            default:
                break;
        }
    }

}
