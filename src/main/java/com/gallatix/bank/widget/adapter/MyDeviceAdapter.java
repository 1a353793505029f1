/*
 * Lists the user's bound payment devices and lets the user pick the default one. getView attaches
 * a click handler to the set-default label of each row that is not already default. A tap records
 * the row in currentIndex, and requestSetDefaultDevice then posts the login id and that device's
 * PSAM code through the hosting activity. When the activity accepts the reply, refreshDefault
 * rewrites every device's flag so only the chosen one is default and redraws the list. The adapter
 * relies on the activity for the progress dialog, the HTTP call and parsing the reply.
 */
package com.gallatix.bank.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetdefaultdevice.InPacketsetDefaultDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhsetdefaultdevice.OutPacketsetDefaultDeviceEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceAdapter extends BaseAdapter {
    /**
     * The hosting activity serves as the inflation context and also shows progress, sends the
     * request and parses the reply.
     */
    private AbsContentActivity context;
    /**
     * Never null after construction, because setDate replaces null with an empty list.
     */
    private List<MyDeviceEntity> beans;
    /**
     * Position of the row whose set-default label was last tapped. It stays 0 until such a label
     * is tapped. The default request targets this row.
     */
    private int currentIndex;

    /**
     * Takes the tapped row's position from the view tag into currentIndex and sends the request
     * for that device.
     */
    private View.OnClickListener setDefault = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in getView before this listener was attached.
            currentIndex = (Integer) v.getTag();
            requestSetDefaultDevice();
        }
    };

    public MyDeviceAdapter(AbsContentActivity context, List<MyDeviceEntity> beans) {

        this.context = context;
        setDate(beans);
    }

    public List<MyDeviceEntity> getCurrentList() {
        return beans;
    }

    /**
     * 将currentIndex处的设备设为默认设备
     */
    private void requestSetDefaultDevice() {
        final OutPacketsetDefaultDeviceEntity opde = new OutPacketsetDefaultDeviceEntity();
        // The request is tied to the logged-in user from the global user instance and to the PSAM
        // code of the device at currentIndex.
        String loginId = BusinessFactory.getUserInstance()
                .getUserInformation().getLoginID();
        opde.setLoginId(loginId);
        opde.setPsamCode(beans.get(currentIndex).getmDeviceList()
                .getPsamCode());
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(
                opde.getFunctionName(), requestsecurity, opde);
        // The progress dialog opened here is closed first in the response callback, before the
        // reply is parsed.
        context.showProgress(null);
        context.startDoHttp(Request.Method.POST,
                Contant.MODULE_USER, request,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        context.dismissDialog();
                        LogFactory.d("test", "response" + response);
                        final InPacketsetDefaultDeviceEntity rp = context
                                .getInPacketEntity(opde.getFunctionName(),
                                        response.toString());
                        // If praseResult rejects the reply, the flags and the list stay as they
                        // were.
                        if (context.praseResult(rp)) {
                            refreshDefault();
                        }
                    }
                });
    }

    /**
     * 只将currentIndex处的设备标记为默认
     */
    private void refreshDefault() {
        // Example with three devices and currentIndex 1: the flags become "0", "1", "0", so
        // exactly one device is default afterwards.
        for (int i = 0; i < beans.size(); i++) {
            if (currentIndex == i) {
                beans.get(i).getmDeviceList().setDefaultFlag("1");
            } else {
                beans.get(i).getmDeviceList().setDefaultFlag("0");
            }
        }
        // Redraws the rows so each shows its new default state.
        notifyDataSetChanged();
    }

    /**
     * @param beans 所有已绑定设备
     */
    public void setDate(List<MyDeviceEntity> beans) {
        // setDate does not call notifyDataSetChanged, so a caller that swaps the list after it is
        // shown must trigger the redraw itself.
        if (beans == null) {
            this.beans = new ArrayList<MyDeviceEntity>();
        } else {
            this.beans = beans;
        }
    }


    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated per call, so the listener and tag set on a non-default row never
        // carry over to a row that has since become default.
        View view = LayoutInflater.from(context).inflate(R.layout.my_device_adaper_item, null);
        ImageView deviceIcon = (ImageView) view.findViewById(R.id.iv_pay_device_mydevice_icon);
        //绑定设备数量
        TextView deviceNumber = (TextView) view.findViewById(R.id.tv_my_device_device_number);
        //设备类型
        TextView deviceType = (TextView) view.findViewById(R.id.tv_my_device_device_type);
        //设备psam卡
        TextView deviceSqueue = (TextView) view.findViewById(R.id.tv_my_device_device_squeue_number);
        //默认设备
        TextView defaultText = (TextView) view.findViewById(R.id.tv_my_device_set_default);

        final MyDeviceEntity deviceMore = beans.get(position);
        // An icon value that is not positive counts as no icon and leaves the layout's background.
        if (deviceMore.getIcon() > 0) {
            deviceIcon.setBackgroundResource(deviceMore.getIcon());
        }
        // The bound-count text is formatted with the constant 1 on every row.
        deviceNumber.setText(String.format(context.getResources().getString(R.string.module_device_my_device_have_binding_number_title), 1));
        deviceType.setText(deviceMore.getmDeviceList().getDeviceName());
        deviceSqueue.setText(deviceMore.getmDeviceList().getPsamCode());
        // Flag "1" marks the default device. Any other value, including null, leaves the label as
        // in the layout and lets a tap on it make this row the request target.
        if ("1".equals(deviceMore.getmDeviceList().getDefaultFlag())) {
            defaultText.setBackgroundResource(R.drawable.text_gry_gallatix);
            defaultText.setText(R.string.module_device_my_device_have_default_title);
        } else {
            defaultText.setTag(position);
            defaultText.setOnClickListener(setDefault);
        }
        return view;
    }
}
