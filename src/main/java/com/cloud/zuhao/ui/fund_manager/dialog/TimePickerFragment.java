/*
 * Presents a dialog with one or two DatePicker wheels and reports the chosen days as formatted
 * text. Builder collects the settings into a Bundle that buildr attaches as the fragment's
 * arguments. onCreateView reads them back with defaults, hides the end wheel in single-day mode,
 * and on confirm passes the formatted days to the OnSelectTimeListener before dismissing. The
 * listener is held in a field rather than in the arguments, and must be set with
 * setOnSelectTimeListener before the dialog is confirmed.
 */
package com.cloud.zuhao.ui.fund_manager.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cloud.zuhao.R;

import java.util.Locale;

/**
 * 选择时间段：开始日与结束日（setMaxSelect(1) 时只选一天），以 "yyyy.MM.dd" 回传。
 * 两个日期滚轮，只按天选：setTextMargin / setSelectTime / setShowSwitchDayToMonth 在这里不改变什么。
 */
public class TimePickerFragment extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String KEY_MAX_SELECT = "max_select";
    private static final String KEY_NORMAL_COLOR = "normal_color";
    private static final String KEY_SELECT_COLOR = "select_color";

    /**
     * May stay null, in which case confirm only dismisses the dialog.
     */
    private OnSelectTimeListener mListener;

    public interface OnSelectTimeListener {
        /** 日期为 "yyyy.MM.dd"；extra_time 为空 */
        void callBackTime(String star_time, String end_time, String extra_time);
    }

    public void setOnSelectTimeListener(OnSelectTimeListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_picker, container, false);
        // A fragment built without Builder has no arguments. An empty Bundle lets every read below
        // fall back to its default.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        DatePicker start = view.findViewById(R.id.dp_start);
        DatePicker end = view.findViewById(R.id.dp_end);
        TextView title = view.findViewById(R.id.tv_title);
        TextView startLabel = view.findViewById(R.id.tv_start_label);
        TextView endLabel = view.findViewById(R.id.tv_end_label);
        TextView confirm = view.findViewById(R.id.tv_confirm);

        String titleText = args.getString(KEY_TITLE, "");
        title.setText(titleText.isEmpty() ? "选择时间" : titleText);
        for (TextView label : new TextView[]{startLabel, endLabel}) {
            // Defaults are 15 sp text, and the label and confirm colours stay as the layout set
            // them when no colour was supplied.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, args.getInt(KEY_TEXT_SIZE, 15));
            label.setTextColor(args.getInt(KEY_NORMAL_COLOR, label.getCurrentTextColor()));
        }
        confirm.setTextColor(args.getInt(KEY_SELECT_COLOR, confirm.getCurrentTextColor()));
        // Any max-select below 2 counts as single-day, so 1, 0 or a negative value all hide the
        // end label and wheel. When the key is absent, the default of 2 shows both.
        boolean oneDay = args.getInt(KEY_MAX_SELECT, 2) < 2;
        endLabel.setVisibility(oneDay ? View.GONE : View.VISIBLE);
        end.setVisibility(oneDay ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (mListener != null) {
                // In single-day mode the start wheel is read twice, so start and end are the same
                // day. extra_time is always empty.
                mListener.callBackTime(day(start), day(oneDay ? start : end), "");
            }
            dismiss();
        });
        return view;
    }

    private static String day(DatePicker picker) {
        // DatePicker months count from 0, hence the +1: getMonth() 2 with day 7 gives a string
        // ending in .03.07. Zero padding keeps the width fixed, and Locale.CHINA keeps the digits
        // ASCII whatever the device locale.
        return String.format(Locale.CHINA, "%04d.%02d.%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    public static class Builder {

        private final Bundle args = new Bundle();

        public Builder setTextMargin(int margin) {
            return this;
        }

        /** 文字大小，sp */
        public Builder setTextSize(int size) {
            args.putInt(KEY_TEXT_SIZE, size);
            return this;
        }

        /** 2：开始日与结束日；1：只选一天 */
        public Builder setMaxSelect(int count) {
            args.putInt(KEY_MAX_SELECT, count);
            return this;
        }

        /** 为空时显示 "选择时间" */
        public Builder setTitleText(String title) {
            args.putString(KEY_TITLE, title);
            return this;
        }

        public Builder setSelectTime(boolean selectTime) {
            return this;
        }

        public Builder setShowSwitchDayToMonth(boolean show) {
            return this;
        }

        public Builder setNormalTextColor(int color) {
            args.putInt(KEY_NORMAL_COLOR, color);
            return this;
        }

        public Builder setSelectTextColor(int color) {
            args.putInt(KEY_SELECT_COLOR, color);
            return this;
        }

        public TimePickerFragment buildr() {
            TimePickerFragment fragment = new TimePickerFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
