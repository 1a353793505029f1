/*
 * Shows a rating dialog with three choices, a set of tags for the chosen rating and an optional
 * remark, and posts the result for the current customer session. Each rating click updates the
 * icons and label colours, stores the rating code in evaluate and calls getTag, which clears the
 * picked tags and reloads that rating's tags from the server. The tag layout's select listener
 * keeps tags in step with the picks, and the submit handler joins them and sends them with the
 * remark. The dialog starts on the middle rating.
 */
package com.pelnoren.chat.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.pelnoren.chat.fragment.ChatbotChatFragment;
import com.pelnoren.chat.utils.ScreenUtils;
import com.pelnoren.chat.utils.TU;
import com.pelnoren.chat.widget.flowLayout.FlowLayout;
import com.pelnoren.chat.widget.flowLayout.TagAdapter;
import com.pelnoren.chat.widget.flowLayout.TagFlowLayout;
import com.pelnoren.customer.ChatBotMsgManager;
import com.pelnoren.customer.http.StringResultCallBack;
import com.pelnoren.customer.model.SetEvaluateDto;
import com.pelnoren.customer.model.SetEvaluateTagItemDto;
import com.pelnoren.customer.model.SetEvaluateTagsDto;
import com.pelnoren.customer.model.SetLinkRespDto;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatbotEvaluateDialog extends Dialog {
    private LinearLayout coustom_pop_layout;
    private ImageView icon_close;

    private LinearLayout commonly_ll;
    private ImageView commonly_iv;
    private TextView commonly_tv;
    private LinearLayout dissatisfied_ll;
    private ImageView dissatisfied_iv;
    private TextView dissatisfied_tv;
    private LinearLayout satisfied_ll;
    private ImageView satisfied_iv;
    private TextView satisfied_tv;

    private RelativeLayout evaluate_rl;
    private EditText evaluate_et;
    private TextView txt_number_tv;
    private TextView btnSubmit;
    private TagFlowLayout mFlowLayout;
    private TagAdapter<String> mAdapter;

    private View.OnClickListener itemOnClick;
    private final int screenHeight;
    private Context context;
    /**
     * Tag DTOs of the current rating; the select listener maps selected positions back to names
     * through this list.
     */
    private List<SetEvaluateTagsDto> list;
    private List<SetEvaluateTagItemDto> itemList;

    /**
     * Rating code sent on submit: "1" satisfied, "2" commonly, "3" dissatisfied; it starts at "2"
     * to match the first getTag(1).
     */
    private String evaluate = "2";
    /**
     * Names of the currently picked tags, rebuilt from the layout's selection on each change and
     * emptied whenever a rating is chosen.
     */
    private Set<String> tags = new HashSet<>();

    public ChatbotEvaluateDialog(Activity context) {
        super(context, R.style.chatbot_clearHistoryDialogStyle);
        this.context = context;
        screenHeight = ScreenUtils.getScreenHeight(context);
        // Centres the window and stretches it to the full display width before any content is set.
        Window window = this.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            setParams(context, layoutParams);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.chatbot_layout_evaluate);
        initView();
    }

    /**
     * Only the width changes, set to the default display's width in pixels, e.g. 1080 on a
     * 1080-pixel-wide screen.
     */
    private void setParams(Context context, WindowManager.LayoutParams lay) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        Rect rect = new Rect();
        View view = this.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lay.width = dm.widthPixels;
    }

    private void initView() {
        coustom_pop_layout = findViewById(R.id.evaluate_pop_layout);
        icon_close = findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatbotEvaluateDialog.this.dismiss();
            }
        });

        commonly_ll = findViewById(R.id.commonly_ll);
        commonly_iv = findViewById(R.id.commonly_iv);
        commonly_tv = findViewById(R.id.commonly_tv);

        dissatisfied_ll = findViewById(R.id.dissatisfied_ll);
        dissatisfied_iv = findViewById(R.id.dissatisfied_iv);
        dissatisfied_tv = findViewById(R.id.dissatisfied_tv);

        satisfied_ll = findViewById(R.id.satisfied_ll);
        satisfied_iv = findViewById(R.id.satisfied_iv);
        satisfied_tv = findViewById(R.id.satisfied_tv);

        evaluate_rl = findViewById(R.id.evaluate_rl);
        evaluate_et = findViewById(R.id.evaluate_et);
        txt_number_tv = findViewById(R.id.txt_number_tv);
        btnSubmit = findViewById(R.id.btnSubmit);

        //set ui color
        SetLinkRespDto setLinkRespDto = ChatBotMsgManager.getInstance(context).getConfig().getSetLinkRespDto();
        // The submit button's shape background is tinted with the configured window colour, which
        // must be a string Color.parseColor accepts, such as #RRGGBB; any other value throws.
        String windowColor = setLinkRespDto.getWindowColor();
        GradientDrawable drawable1 = (GradientDrawable) context.getResources().getDrawable(R.drawable.chatbot_bg_commit);
        int newColor = Color.parseColor(windowColor);
        drawable1.setColor(newColor);
        btnSubmit.setBackgroundDrawable(drawable1);

        mFlowLayout = findViewById(R.id.tag_flowlayout);

        dissatisfied_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dissatisfied highlights its own icon and label and resets the other two; rating
                // code "3" pairs with tag group 2.
                dissatisfied_iv.setImageResource(R.mipmap.assess33);
                commonly_iv.setImageResource(R.mipmap.assess2);
                satisfied_iv.setImageResource(R.mipmap.assess1);

                dissatisfied_tv.setTextColor(Color.parseColor("#FF9A22"));
                satisfied_tv.setTextColor(Color.parseColor("#BCC6D6"));
                commonly_tv.setTextColor(Color.parseColor("#BCC6D6"));

                evaluate = "3";
                getTag(2);
            }
        });

        satisfied_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Satisfied pairs rating code "1" with tag group 0.
                dissatisfied_iv.setImageResource(R.mipmap.assess3);
                commonly_iv.setImageResource(R.mipmap.assess2);
                satisfied_iv.setImageResource(R.mipmap.assess11);

                dissatisfied_tv.setTextColor(Color.parseColor("#BCC6D6"));
                satisfied_tv.setTextColor(Color.parseColor("#FF9A22"));
                commonly_tv.setTextColor(Color.parseColor("#BCC6D6"));

                evaluate = "1";
                getTag(0);
            }
        });

        commonly_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commonly pairs rating code "2" with tag group 1, the same state the dialog
                // starts in.
                dissatisfied_iv.setImageResource(R.mipmap.assess3);
                commonly_iv.setImageResource(R.mipmap.assess22);
                satisfied_iv.setImageResource(R.mipmap.assess1);

                dissatisfied_tv.setTextColor(Color.parseColor("#BCC6D6"));
                satisfied_tv.setTextColor(Color.parseColor("#BCC6D6"));
                commonly_tv.setTextColor(Color.parseColor("#FF9A22"));

                evaluate = "2";
                getTag(1);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = evaluate_et.getText().toString();
                // No request is sent until at least one tag is picked; a toast asks for one
                // instead.
                if (tags.size() == 0) {
                    TU.showS(context, "至少选择一个标签");
                } else {
                    // Joins the names with #, e.g. picks A and B give "A#B"; the order follows
                    // HashSet iteration, not the order of picking.
                    String tag = "";
                    for (String tagName : tags
                    ) {
                        if (tag.equals("")) {
                            tag = tagName;
                        } else {
                            tag = tag + "#" + tagName;
                        }
                    }
                    // Sends the rating, the joined tags, the remark (possibly empty) and the
                    // session id; the dialog closes only on success, and a failure leaves it open
                    // with the message shown.
                    ChatBotMsgManager.getInstance(context).getQiZhiApi().customerEvaluate(evaluate, tag, remark, ChatBotMsgManager.getInstance(context).getConfig().getCustomerSession().getSessionId(), new StringResultCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean object) {
                            dismiss();
                        }

                        @Override
                        public void onFailure(Exception e, final String message) {
                            // The toast is posted to the main thread so it can be created there.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    TU.showS(context, message);
                                }
                            });
                        }
                    });
                }
            }
        });
        // Loads the tags for the starting rating right after the views are bound.
        getTag(1);
    }

    // index: 0 satisfied, 1 commonly, 2 dissatisfied
    public void getTag(final int index) {
        tags.clear();
        ChatBotMsgManager.getInstance(context).getQiZhiApi().getEvaluateByCompanyId(
                ChatBotMsgManager.getInstance(context).getConfig().getSetLinkRespDto().getCompanyId(),
                new StringResultCallBack<SetEvaluateDto>() {
                    @Override
                    public void onSuccess(final SetEvaluateDto object) {
                        // The reply changes views, so it is handled on the UI thread of the chat
                        // fragment's activity.
                        ChatbotChatFragment.instance.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null reply or an empty item list leaves the previous tags and
                                // remark visibility unchanged.
                                if (object != null && object.getItemList().size() > 0) {
                                    Integer openEvaluateFlag = object.getOpenEvaluateFlag();
                                    // Flag 1 shows the remark area; any other value hides it.
                                    if (openEvaluateFlag == 1) {
                                        evaluate_rl.setVisibility(View.VISIBLE);
                                    } else {
                                        evaluate_rl.setVisibility(View.GONE);
                                    }
                                    itemList = object.getItemList();
                                    // index must be a valid position in the server's item list, so
                                    // the dissatisfied choice needs at least three groups in the
                                    // reply.
                                    list = itemList.get(index).getTagList();
                                    // Cleared again because the new adapter starts with nothing
                                    // selected.
                                    tags.clear();

                                    // Raw adapter over the tag DTOs; each tag is inflated as a
                                    // TextView that shows its name.
                                    mFlowLayout.setAdapter(mAdapter = new TagAdapter(list) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, Object o) {
                                            TextView tv = (TextView) LayoutInflater.from(
                                                    context).inflate(R.layout.chatbot_item_evaluate_tag_tv,
                                                    mFlowLayout, false);
                                            SetEvaluateTagsDto setEvaluateTagsDto = (SetEvaluateTagsDto) o;
                                            tv.setText(setEvaluateTagsDto.getTagName());
                                            return tv;
                                        }
                                    });
                                    // The click handler only logs the position; the picks are
                                    // tracked by the select listener below.
                                    mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                        @Override
                                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                                            Log.i("CB", ">>> 标签点击了：" + position);
                                            return true;
                                        }
                                    });
                                    mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                                        @Override
                                        public void onSelected(Set<Integer> selectPosSet) {
                                            Log.i("CB", ">>标签：" + selectPosSet.toString());
                                            // Rebuilds the names from the full set of selected
                                            // positions, e.g. {0, 2} gives the names of the first
                                            // and third tags.
                                            tags.clear();
                                            for (Integer pos : selectPosSet) {
                                                tags.add(list.get(pos).getTagName());
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e, final String message) {
                        // Same as the submit failure path: the toast is posted to the main thread
                        // so it can be shown.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                TU.showS(context, message);
                            }
                        });
                    }
                });
    }
}
