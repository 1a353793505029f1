/*
 * Shows the contract fee rates of the user's payment terminals in one ListView. Each time the
 * screen resumes, it posts an MCC fee-info request keyed by the user's member code. A parsed and
 * accepted response installs a fresh SignContractListMccAdapter. refreshMccList then turns each
 * terminal into a MyDeviceMccBean, with an icon picked from its model and a flat row list of rate
 * types and their MCC entries, and hands the whole list to that adapter.
 */
package com.gallatix.bank.module.signcontract;

import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfo.InPacketgetUserTermFeeInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfoformcc.InPacketgetUserTermFeeInfoForMccBody;
import com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfoformcc.InPacketgetUserTermFeeInfoForMccEntity;
import com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfoformcc.OutPacketgetUserTermFeeInfoForMccEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.widget.entity.MyDeviceNewEntity;

import java.util.ArrayList;
import java.util.List;

public class SignContractInformationActivity extends AbsContentActivity {
    private ArrayList<MyDeviceNewEntity> beans;
    /**
     *mcc类型
     */
    private ArrayList<MyDeviceMccBean> mccBeans;


    private ListView mListView;
    private SignContractListAdapter mAdapter;
    /**
     * Replaced with a new instance on every accepted response; refreshMccList fills whichever
     * instance was assigned just before it.
     */
    private SignContractListMccAdapter mAdapterMcc;
    private List<InPacketgetUserTermFeeInfoBody.TermListBean> mListData;
    /**
     * Terminal list from the latest accepted response; each response replaces it rather than
     * merging.
     */
    private List<InPacketgetUserTermFeeInfoForMccBody.TermListMccBean> mMccListData;
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText(R.string.module_page_more_sign_contract);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_sign_contact);
        mListView = (ListView) findViewById(R.id.lv_sign_contact);
        mListData = new ArrayList<>();
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is made in onResume, so the rates are fetched again every time the activity
        // comes back to the foreground, not only on first display.
        requestMccData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any tip dialog still showing so it does not outlive the activity window.
        dismissTipDialog();
    }

    /**
     * Builds the request packet, wraps it with PostRequest into a POST body, and sends it through
     * startDoHttp; only the success listener is given, and it is the sole place the list is
     * filled.
     */
    private void requestMccData(){
        // The progress dialog opened here is closed by dismissDialog at the start of the success
        // listener.
        showProgress(null);
        final OutPacketgetUserTermFeeInfoForMccEntity oplie = new OutPacketgetUserTermFeeInfoForMccEntity();
        // The member code is turned into a String by concatenation with an empty string before it
        // goes into the packet.
        oplie.setMemberCode(""+ BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(oplie.getFunctionName(),requestsecurity,oplie);
        LogFactory.d("test1","map:"+oplie);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test","mccResponse"+response);
                // The reply is parsed with the same function name used to build the request, so
                // request and response packet types match.
                InPacketgetUserTermFeeInfoForMccEntity ipack = getInPacketEntity(oplie.getFunctionName(),response.toString());
                // When praseResult rejects the packet, nothing below runs and the list keeps
                // whatever it showed before.
                if (praseResult(ipack)){
                    InPacketgetUserTermFeeInfoForMccBody body = ipack.getResponsebody();
                    mMccListData = body.getTermList();
                    // The adapter must be set on the ListView before refreshMccList runs, because
                    // refreshMccList writes into mAdapterMcc.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapterMcc = new SignContractListMccAdapter(SignContractInformationActivity.this);
                            mListView.setAdapter(mAdapterMcc);
                            refreshMccList(mMccListData);
                        }
                    });
                }
            }
        });
    }
    /**
     * Converts the server's terminal list into MyDeviceMccBean rows and pushes them to the current
     * MCC adapter; a null or empty list leaves mccBeans and the adapter unchanged.
     */
    private void refreshMccList(List < InPacketgetUserTermFeeInfoForMccBody.TermListMccBean > listData){
        if ( (listData != null) && (listData.size() > 0) ) {
            mccBeans = new ArrayList<>();
            for (InPacketgetUserTermFeeInfoForMccBody.TermListMccBean deviceList : listData) {
                String termVersion = deviceList.getTermVersion();
                // Stays -1 when the terminal version matches none of the models below.
                int icon = -1;
                // Compares the version string with each known MposTypeEnum model in turn; the
                // first equal model supplies the image id, so a version equal to BBpos's model
                // gets BBpos's transaction image.
                if (termVersion.equals(MposTypeEnum.Aishua_5.getDeviceModel())) {
                    icon = MposTypeEnum.Aishua_5.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.BlueTooth_1.getDeviceModel())) {
                    icon = MposTypeEnum.BlueTooth_1.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.BBpos.getDeviceModel())) {
                    icon = MposTypeEnum.BBpos.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.BBposBlue.getDeviceModel())) {
                    icon = MposTypeEnum.BBposBlue.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.ZFTBlue.getDeviceModel())) {
                    icon = MposTypeEnum.ZFTBlue.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.XDL.getDeviceModel())) {
                    icon = MposTypeEnum.XDL.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.BBposBlueHead.getDeviceModel())) {
                    icon = MposTypeEnum.BBposBlueHead.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.BBposBlue11.getDeviceModel())) {
                    icon = MposTypeEnum.BBposBlue11.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.P27.getDeviceModel())) {
                    icon = MposTypeEnum.P27.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.BBposM361.getDeviceModel())) {
                    icon = MposTypeEnum.BBposM361.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.Aishua_i21v.getDeviceModel())) {
                    icon = MposTypeEnum.Aishua_i21v.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.Aishua_i21bv.getDeviceModel())) {
                    icon = MposTypeEnum.Aishua_i21bv.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.AnFuBlueHead.getDeviceModel())) {
                    icon = MposTypeEnum.AnFuBlueHead.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.AnFuBlue.getDeviceModel())) {
                    icon = MposTypeEnum.AnFuBlue.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.LanFuBao.getDeviceModel())) {
                    icon = MposTypeEnum.LanFuBao.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.BBposBlueHead198.getDeviceModel())) {
                    icon = MposTypeEnum.BBposBlueHead198.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.JHL60Blue.getDeviceModel())) {
                    icon = MposTypeEnum.JHL60Blue.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.WM31Blue.getDeviceModel())) {
                    icon = MposTypeEnum.WM31Blue.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.MP100Blue.getDeviceModel())) {
                    icon = MposTypeEnum.MP100Blue.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.P84Blue.getDeviceModel())) {
                    icon = MposTypeEnum.P84Blue.getTransImgId();
                } else if (termVersion.equals(MposTypeEnum.MP46Blue.getDeviceModel())) {
                    icon = MposTypeEnum.MP46Blue.getTransImgId();
                }

                List<InPacketgetUserTermFeeInfoForMccBody.TermListMccBean.TermRateListBean> TermRateList = deviceList.getTermRateList();
                List<MyDeviceMccItemBean> myDeviceMccItemBean = new ArrayList<>();
                // A terminal with a null or empty rate list still gets a MyDeviceMccBean, just
                // with an empty row list.
                if ((TermRateList!=null)&&(TermRateList.size()>0)) {
                    for (InPacketgetUserTermFeeInfoForMccBody.TermListMccBean.TermRateListBean bean : TermRateList) {
                        String typeName = bean.getType();
                        List<InPacketgetUserTermFeeInfoForMccBody.TermListMccBean.TermRateListBean.MccListBean> mccList = bean.getMccList();
                        // A rate type with no MCC entries adds nothing, not even its header. For
                        // example, type A with two entries and type B with none gives the rows
                        // ("1", A), ("2", entry1), ("2", entry2).
                        if ((mccList != null) && (mccList.size() > 0)) {
                            // Row kind "1" is a header carrying the type name and no MCC bean.
                            MyDeviceMccItemBean itemBean = new MyDeviceMccItemBean("1", typeName, null);
                            myDeviceMccItemBean.add(itemBean);
                            for (InPacketgetUserTermFeeInfoForMccBody.TermListMccBean.TermRateListBean.MccListBean mccListBean : mccList) {
                                // Row kind "2" carries one MCC entry with an empty name.
                                MyDeviceMccItemBean itemBeans = new MyDeviceMccItemBean("2", "", mccListBean);
                                myDeviceMccItemBean.add(itemBeans);
                            }
                        }
                    }
                }

                String termNo = deviceList.getTermNo();
                String termType = deviceList.getTermType();

                MyDeviceMccBean mde = new MyDeviceMccBean(icon,termNo,termType,myDeviceMccItemBean);
                mccBeans.add(mde);

            }

            // The complete list is handed over only after every terminal is built, then one notify
            // redraws the ListView.
            mAdapterMcc.setDate(mccBeans);
            mAdapterMcc.notifyDataSetChanged();
        }
    }
}
