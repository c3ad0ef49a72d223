/*
 * Full-screen filter popup with gender and time radio groups and confirm and cancel buttons. Views
 * are bound in initViews, which must come before initEvents and init, since both use those fields.
 * Checking a time button updates mRbTime, whose label getTimeValue returns. Confirming drops the
 * cached "Ketangbijilistuser" entry before the submit listener runs.
 */
package cc.lanveno.babyguarder.parent.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cc.lanveno.babyguarder.parent.BasePopupWindow;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.util.ACache;

/**
 * 功能说明：附近人筛选遮罩
 */
public class NearByPopupKetangbijiWindow extends BasePopupWindow {

    private LinearLayout mLayoutRoot;//遮罩控件

    private RadioGroup mRgGender;//性别筛选

    private RadioGroup mRgTime;//时间筛选

    private Button mBtnSubmit;//确认

    private Button mBtnCancel;//取消

    /**
     * The time button currently checked; getTimeValue reads its text.
     */
    RadioButton mRbTime =null;
    RadioButton mRbGender =null;

    /**
     * Cache for this context, used on confirm to remove one entry.
     */
    private ACache acache;
    public NearByPopupKetangbijiWindow(Context context) {
        // Inflates the filter layout with no parent and makes the popup match the parent in width
        // and height.
        super(LayoutInflater.from(context).inflate(R.layout.include_dialog_nearby_filter, null),
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //设置动画
        setAnimationStyle(R.style.Popup_Animation_PushDownUp);

        acache = ACache.get(context);
    }

    @Override
    public void initViews() {
        mLayoutRoot = (LinearLayout) findViewById(R.id.dialog_nearby_layout_root);
        mRgGender = (RadioGroup) findViewById(R.id.dialog_nearby_rg_gender);
        mRgTime = (RadioGroup) findViewById(R.id.dialog_nearby_rg_time);
        mBtnSubmit = (Button) findViewById(R.id.dialog_nearby_btn_submit);
        mBtnCancel = (Button) findViewById(R.id.dialog_nearby_btn_cancel);
        // Defaults to the fifteen-minute button, so a label is available before any selection
        // change.
        mRbTime = (RadioButton)findViewById(R.id.dialog_nearby_rb_time_fifteenminutes);
    }

    //提供此方法供外部获取时间值
    public String getTimeValue(){

        // If nothing is held yet, uses the fifteen-minute button as the default.
        if(mRbTime == null){
            mRbTime  = (RadioButton)findViewById(R.id.dialog_nearby_rb_time_fifteenminutes);
        }

        // Gives back the visible button text rather than an id.
        return mRbTime.getText().toString();
    }

    @Override
    public void initEvents() {
        //根布局点击事件
        mLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确认
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes whether or not a listener is set. Without a submit listener,
                // the cached entry is kept.
                dismiss();
                if (mOnSubmitClickListener != null) {
                    acache.remove("Ketangbijilistuser");
                    mOnSubmitClickListener.onClick();
                }
            }
        });

        //取消
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //性别筛选
        mRgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        //时间筛选
        mRgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores the newly checked button so later getTimeValue calls return the current
                // choice.
                mRbTime = (RadioButton) findViewById(mRgTime.getCheckedRadioButtonId());
            }
        });
    }


    @Override
    public void init() {
        /**
         * 强制初始化选择
         */
        mRgGender.check(R.id.dialog_nearby_rb_gender_all);
        // Once the time listener is attached, this check also resets mRbTime to the
        // default.
        mRgTime.check(R.id.dialog_nearby_rb_time_fifteenminutes);
    }


}
