/*
 * Lets the user pick a merchant and hands it back to the calling screen. Setup fills the industry
 * grid from a POST request, and that response triggers the first merchant search. Each later
 * search sends the city shown on the title bar's right button, the selected industryId and the
 * search-box text. The title-bar button and the empty-result dialog open a two-level province/city
 * picker built from the merchant_cities.plist asset, and picking a city rewrites the button text
 * and searches again. Tapping a merchant row returns it through setResult and closes the activity,
 * while the recursive parse helpers flatten a plist tree into the shared buffer sb.
 */
package com.gallatix.bank.module.splashcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Data;
import com.longevitysoft.android.xml.plist.domain.Date;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.False;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;
import com.longevitysoft.android.xml.plist.domain.Real;
import com.longevitysoft.android.xml.plist.domain.True;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhfuzzysearchmerchant.InPacketfuzzySearchMerchantBody;
import com.gallatix.bank.entity.transcode.ejyhfuzzysearchmerchant.InPacketfuzzySearchMerchantEntity;
import com.gallatix.bank.entity.transcode.ejyhfuzzysearchmerchant.OutPacketfuzzySearchMerchantEntity;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry.InPacketobtainMerchantIndustryBody;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry.InPacketobtainMerchantIndustryEntity;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry.OutPacketobtainMerchantIndustryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.widget.dialog.DiaLogShow;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MerchantsSettledInActivity extends AbsContentActivity {

    private RecyclerView rvType;
    private EditText etSearch;
    private ImageView ivSearch;
    private TextView tvChange;
    private RecyclerView rvMerchant;
    private MerchantTypeAdapter merchantTypeAdapter;
    private MerchantAdapter merchantAdapter;
    /**
     * Industry tiles shown in rvType; only the initData response fills it, so initTpyeRv must
     * create it before that response arrives.
     */
    private List<MerchantIndustry> typeList;
    /**
     * Backing list of merchantAdapter; getMerchant clears and refills it in place so the adapter
     * keeps the same list reference.
     */
    private List<InPacketfuzzySearchMerchantBody.SpecificDtosBean> typeMerchantList;
    private DiaLogShow diaLogShow;
    /**
     * Parallel to city: city.get(i) holds the city names of province.get(i), which is the shape
     * the two-level picker expects.
     */
    List<String> province = new ArrayList<>();
    List<List<String>> city = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Industry sent with each search; it keeps this initial value until an industry tile is
     * tapped.
     */
    private String industryId = "10000";
    /**
     * Output of the recursive plist walk (parsePListObject, parseDict, parseArray, parseDate); it
     * only grows, as nothing here clears it.
     */
    StringBuffer sb = new StringBuffer();

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(getString(R.string.near_mechant_settle_in));
        // The right-hand city button and its picker listener are added only when a current address
        // is known, and the button's text is what getMerchant later sends as the city.
        if(BankApp.getApp().getCurrentAddress()!=null) {
            mTitleBar.setTitleRightBtn(BankApp.getApp().getCurrentAddress().getCity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String city = BankApp.getApp().getCurrentAddress().getCity();
                    Log.d("city", "onClick: " + city);
                    getInfo();
                }
            });
        }
    }

    /**
     * Loads provinces and cities from the asset, then builds and shows the picker. Parsing
     * failures are caught and printed, and the picker is still shown with whatever the lists hold,
     * which may be empty.
     */
    private void getInfo() {
        // Rebuild the region lists on every opening so entries are not duplicated
        province.clear();
        city.clear();
        try {

            InputStream plistIn = MerchantsSettledInActivity.this.getAssets().open("merchant_cities.plist");
            NSArray ary;
            try {
                // The root is expected to be an array of dictionaries, each with a "state" string
                // and a "cities" array; any other shape throws ClassCastException, which the outer
                // catch handles.
                ary = (NSArray) PropertyListParser.parse(plistIn);
            } finally {
                // Closing in finally releases the asset stream even when parsing throws.
                plistIn.close();
            }
            for (int i = 0; i < ary.count(); i++) {

                Object[] cities = (Object[]) ((NSDictionary)ary.objectAtIndex(i)).objectForKey("cities").toJavaObject();
                String state = ((NSDictionary)ary.objectAtIndex(i)).objectForKey("state").toJavaObject().toString();

                province.add(state);
                List<String> listCitys = new ArrayList<>();
                for (int j = 0; j < cities.length; j++)
                {
                    listCitys.add(cities[j].toString());
                }
                // Added at the same index as its state, so the picker's options1 and option2 map
                // back to a province and one of its cities.
                city.add(listCitys);
            }

            System.out.println(province);
            System.out.println(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                // options1 picks the province and option2 the city within it, so (1, 0) is the
                // first city of the second state. The button is re-registered so a later tap
                // reopens the picker.
                mTitleBar.setTitleRightBtn(city.get(options1).get(option2), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getInfo();
                    }
                });
                // Searches right away, reading the city back from the button text just set.
                getMerchant();
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("地区选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK) //设置分割线颜色
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setTitleBgColor(Color.WHITE) //标题栏背景色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLinkage(true)//设置是否联动
                .setLabels("" , "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字
                .setCyclic(false,false,false)//循环与否
                .setSelectOptions(0,0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Linked two-level data: the second wheel shows city.get(options1) for the selected
        // province.
        pvOptions.setPicker(province,city);//二级选择器
        pvOptions.show();
    }

    /**
     * Parses the same asset with the XML plist parser. Each key of every top-level dictionary goes
     * into the local provinces list, paired in citys with that dictionary's cityNames list, and
     * the results stay in local variables. IllegalStateException and IOException from parsing are
     * printed and the walk still runs.
     */
    public void getcityinfo(Context context) {
        List<String>provinces=new ArrayList<>();
        List<List<String>>citys=new ArrayList<>();
        PListXMLParser parser = new PListXMLParser();
        PListXMLHandler handler = new PListXMLHandler();
        parser.setHandler(handler);
        try {
            parser.parse(context.getAssets().open("merchant_cities.plist"));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        PList actualPList = ((PListXMLHandler) parser.getHandler()).getPlist();


        Array root = (Array) actualPList.getRootElement();

        for (int l = 0; l < root.size(); l++) {
            Dict dict = (Dict) root.get(l);
            Map<String, PListObject> provinceCities = dict.getConfigMap();
            Iterator<Map.Entry<String, PListObject>> iter = provinceCities.entrySet().iterator();
            List<List<String>> cityAreaNames = new ArrayList<List<String>>();
            List<String> cityNames = new ArrayList<String>();
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                Array array = (Array) provinceCities.get(entry.getKey());
                provinces.add(entry.getKey().toString());
                citys.add(cityNames);
            }

            List<List<List<String>>> areas = new ArrayList<List<List<String>>>();
            areas.add(cityAreaNames);
        }
    }

    /**
     * Dispatches on node type: containers recurse through parseDict or parseArray, and scalars are
     * printed and appended to sb followed by a newline. Any other type appends nothing.
     */
    private void parsePListObject(PListObject pListObject)
    {
        if (pListObject instanceof Dict) {
            Dict dict = (Dict) pListObject;
            parseDict(dict);
        } else if (pListObject instanceof Array) {
            Array array = (Array) pListObject;
            parseArray(array);

        } else if (pListObject instanceof Date) {

            Date date = (Date) pListObject;
            parseDate(date);

        } else if (pListObject instanceof com.longevitysoft.android.xml.plist.domain.String) {
            com.longevitysoft.android.xml.plist.domain.String myString = (com.longevitysoft.android.xml.plist.domain.String) pListObject;
            System.out.println("String====" + myString.getValue());
            sb.append(myString.getValue() + "\n");

        } else if (pListObject instanceof com.longevitysoft.android.xml.plist.domain.Integer) {
            com.longevitysoft.android.xml.plist.domain.Integer myInteger = (com.longevitysoft.android.xml.plist.domain.Integer) pListObject;
            System.out.println("Integer====" + myInteger.getValue());
            sb.append(myInteger.getValue() + "\n");

        } else if (pListObject instanceof Real) {
            Real myReal = (Real) pListObject;
            System.out.println("Real====" + myReal.getValue());
            sb.append(myReal.getValue() + "\n");

        } else if (pListObject instanceof False) {
            False myFalse = (False) pListObject;
            System.out.println("False====" + myFalse.getValue());
            sb.append(myFalse.getValue() + "\n");

        } else if (pListObject instanceof True) {
            True myTrue = (True) pListObject;
            System.out.println("True====" + myTrue.getValue());
            sb.append(myTrue.getValue() + "\n");

        } else if (pListObject instanceof Data) {
            Data data = (Data) pListObject;
            System.out.println("Data====" + data.getValue());
            sb.append(data.getValue() + "\n");
        }
    }

    /**
     * Formats the value as yyyy-MM-dd HH:mm:ss using the device's default time zone, since
     * SimpleDateFormat is built without one.
     */
    private void parseDate(Date date)
    {
        java.util.Date value = date.getValue();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(value);
        System.out.println("Date====" + format);
        sb.append(format + "\n");
    }

    /**
     * Visits elements in index order, so sb receives them in the array's order.
     */
    private void parseArray(Array noteArray)
    {

        for (int k = 0; k < noteArray.size(); k++) {
            PListObject pListObject = noteArray.get(k);
            parsePListObject(pListObject);
        }
    }

    /**
     * Writes "key : " before each value so the output reads as key/value lines. Order follows the
     * config map's key iteration.
     */
    private void parseDict(Dict dict)
    {
        Map<String, PListObject> notes = dict.getConfigMap();
        Set<String> keySet = notes.keySet();
        Iterator<String> iterator = keySet.iterator();

        while (iterator.hasNext()) {
            String tempKey = iterator.next();

            PListObject pListObject = notes.get(tempKey);

            sb.append(tempKey + " : ");

            parsePListObject(pListObject);
        }
    }


    @Override
    protected void installViews() {
        setContentView(R.layout.activity_merchants_settled_in);
        rvType = (RecyclerView) findViewById(R.id.rv_type);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        tvChange = (TextView) findViewById(R.id.tv_change);
        rvMerchant = (RecyclerView) findViewById(R.id.rv_merchant);
        // Both adapters and their lists are created before initData sends its request, because
        // that response adds to typeList and the search it starts touches both adapters.
        initTpyeRv(rvType);

        initMerchantRv(rvMerchant);
        initData();//行业查询
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMerchant();
            }
        });
        // The change button reruns the same search with the current city, industry and text.
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMerchant();
            }
        });
    }

    /**
     * Requests the industry list once during setup; on success every returned industry becomes a
     * tile.
     */
    private void initData() {
        final OutPacketobtainMerchantIndustryEntity ope = new OutPacketobtainMerchantIndustryEntity();
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(ope.getFunctionName(), requestsecurity, ope);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                InPacketobtainMerchantIndustryEntity ipack = getInPacketEntity(ope.getFunctionName(), response.toString());
                // When praseResult rejects the packet nothing else happens, so no merchant search
                // follows.
                if (praseResult(ipack)) {
                    InPacketobtainMerchantIndustryBody responsebody = ipack.getResponsebody();
                    List<InPacketobtainMerchantIndustryBody.IndustryDtosBean> industryDtos = responsebody.getIndustryDtos();
                    for (int i=0;i<industryDtos.size();i++){
                        MerchantIndustry merchantIndustry = new MerchantIndustry();
                        merchantIndustry.setIndustryId(industryDtos.get(i).getIndustryId());
                        merchantIndustry.setName(industryDtos.get(i).getIndustryName());
                        typeList.add(merchantIndustry);
                    }
                    merchantTypeAdapter.notifyDataSetChanged();
                    // Runs only after the tiles are in place, so the first results match the
                    // default industryId and the title-bar city.
                    getMerchant();
                }
            }
        });

    }

    /**
     * Sends a fuzzy merchant search built from the current city button text, industryId and
     * search-box text, then replaces the merchant list with the result.
     */
    public void getMerchant(){
        final OutPacketfuzzySearchMerchantEntity ope = new OutPacketfuzzySearchMerchantEntity();
        // Relies on the title bar's right button; its text is either the located city or one
        // chosen in the picker.
        ope.setCity(mTitleBar.getRightBtn().getText().toString());
        ope.setIndustryId(industryId);
        ope.setMerchantName(etSearch.getText().toString());
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(ope.getFunctionName(), requestsecurity, ope);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                InPacketfuzzySearchMerchantEntity ipack = getInPacketEntity(ope.getFunctionName(), response.toString());
                if (praseResult(ipack)) {
                    InPacketfuzzySearchMerchantBody responsebody = ipack.getResponsebody();
                    List<InPacketfuzzySearchMerchantBody.SpecificDtosBean> specificDtos = responsebody.getSpecificDtos();
                    // Cleared before adding, so a null result list leaves the screen empty rather
                    // than showing the previous merchants.
                    typeMerchantList.clear();
                    if (specificDtos != null) {
                        typeMerchantList.addAll(specificDtos);
                    }
                    merchantAdapter.notifyDataSetChanged();
                    // A missing or empty result opens the prompt asking for another industry or
                    // region.
                    if (specificDtos==null||specificDtos.size()==0){
                        dialog();
                    }
                    // The change button appears only for eight or more results, so 8 merchants
                    // show it and 7 hide it.
                    if (typeMerchantList != null && typeMerchantList.size() >= 8) {
                        tvChange.setVisibility(View.VISIBLE);
                    }else{
                        tvChange.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    private void initMerchantRv(RecyclerView rvMerchant) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMerchant.setLayoutManager(layoutManager);
        typeMerchantList = new ArrayList<>();
        merchantAdapter = new MerchantAdapter(R.layout.item_merchant_change, typeMerchantList);
        rvMerchant.setAdapter(merchantAdapter);
        merchantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The launching intent is reused as the result carrier: the caller receives the
                // row's getIndustryName value under "name" and its getMerchantId value under
                // "merchantNo".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("name", typeMerchantList.get(position).getIndustryName());
                bundle.putString("merchantNo",typeMerchantList.get(position).getMerchantId());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initTpyeRv(RecyclerView rvType) {
        // Three tiles per row; GridLayoutManager is a subclass of LinearLayoutManager, so the
        // declared type fits.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvType.setLayoutManager(layoutManager);
        typeList = new ArrayList<>();

        merchantTypeAdapter = new MerchantTypeAdapter(R.layout.item_merchant_choose, typeList);
        rvType.setAdapter(merchantTypeAdapter);
        merchantTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The industry is stored before searching so the request carries the tapped tile's
                // id. The highlight is updated afterwards.
                industryId = typeList.get(position).getIndustryId();
                getMerchant();
                merchantTypeAdapter.setSelectPosition(position);
            }
        });
    }

    /**
     * The left button runs no action of its own. The right button clears the search text and opens
     * the region picker, so the next search uses the chosen city and an empty name.
     */
    public void dialog() {
        diaLogShow = new DiaLogShow(mContext, "提示", "请重新选择行业或切换地区", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm)) {
            @Override
            public void leftBtDo() {

            }


            @Override
            public void rightBtDo() {
                etSearch.setText("");
                getInfo();
            }
        };
        diaLogShow.setCanceledOnTouchOutside(false);  //点击空白不关闭
        diaLogShow.show();
    }


    /**
     * Click handlers are wired in installViews and the init helpers instead.
     */
    @Override
    protected void registerEvents() {

    }
}
