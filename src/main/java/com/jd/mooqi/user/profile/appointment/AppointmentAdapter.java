/*
 * Renders each CourseModel as an appointment row: name, time range with user name, month-day date,
 * icon, and a status label whose color and text follow the course status. A tap on the status
 * label is forwarded to the listener set by the host only for scheduled courses, and only when the
 * adapter's context is an AppointmentActivity.
 */
package com.jd.mooqi.user.profile.appointment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jd.common.util.TimeUtil;
import com.jd.mooqi.R;
import com.jd.mooqi.lesson.CourseModel;
import com.yat3s.library.adapter.BaseAdapter;
import com.yat3s.library.adapter.BaseViewHolder;

public class AppointmentAdapter extends BaseAdapter<CourseModel> {

    public AppointmentAdapter(Context context) {
        super(context);
    }

    /**
     * Must be set before a scheduled row's status label is tapped; AppointmentActivity sets it
     * after each successful load.
     */
    private OnCourseStatusChangeListener mOnCourseStatusChangeListener;

    @Override protected void bindDataToItemView(BaseViewHolder holder, final CourseModel item,
                                                int position) {
        holder.setText(R.id.tv_name, item.typeName);
        // Example: startTime "09:00", endTime "10:00", userName "Li" gives "09:00~10:00, Li".
        holder.setText(R.id.tv_schedule, item.startTime + "~" + item.endTime + ", " + item.userName);
        // Formatted with the pattern MM-dd, so only the month and day show.
        holder.setText(R.id.tv_course_date, TimeUtil.getSpecifFormatDate(item.startDate, "MM-dd"));
        // The checks run in order: available, scheduled, completed. An available course is
        // labelled as cancelled, in grey. A status matching none of the three leaves the label
        // untouched here.
        if (item.isAvailable()) {
            holder.setBackgroundColor(R.id.tv_status, getContext().getResources().getColor(
                    R.color.md_grey_400));
            holder.setText(R.id.tv_status, "已取消");
        } else if (item.isOnScheduled()) {
            holder.setBackgroundColor(R.id.tv_status,
                    getContext().getResources().getColor(R.color.md_amber_A500));
            holder.setText(R.id.tv_status, "取消预约");
        } else if (item.isCompleted()) {
            holder.setBackgroundColor(R.id.tv_status, getContext().getResources().getColor(
                    R.color.md_grey_400));
            holder.setText(R.id.tv_status, "已完成");
        }

        Glide.with(getContext()).load(item.typeIcon).into((ImageView) holder.getView(R.id.iv_course_logo));
        // The listener is set on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.setOnClickListener(R.id.tv_status, new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Taps do nothing when the adapter was built with another context, or when the
                // course is no longer scheduled.
                if (getContext() instanceof AppointmentActivity) {
                    if (item.isOnScheduled()) {
                        mOnCourseStatusChangeListener.onCancelReserved(item);
                    }
                }
            }
        });
    }

    @Override protected int getItemViewLayoutId(int position, CourseModel item) {
        return R.layout.item_appointment;
    }

    /**
     * A callback interface that when the item of course status changed will call this interface.
     */
    public interface OnCourseStatusChangeListener {
        /**
         * User click the 'cancel' button which located in {@link R.layout#item_appointment}
         *
         * @param appointmentModel The appointment information data object.
         */
        void onCancelReserved(CourseModel appointmentModel);
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void setOnCourseStatusChangeListener(
            OnCourseStatusChangeListener onCourseStatusChangeListener) {
        mOnCourseStatusChangeListener = onCourseStatusChangeListener;
    }
}
