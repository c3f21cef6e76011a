/*
 * Binds each CourseModel to a course list row. A row shows the name, the time and coach line, an
 * optional remaining/total seats line, the icon loaded by Glide, and an action button. The
 * button's text, colour and click effect follow the course status. Clicks go to a single
 * OnCourseStatusChangeListener set from outside: reserving calls onReserved, cancelling calls
 * onCancelReserved, and a full course only shows a toast. Status is read again from the bound item
 * at click time.
 */
package com.jd.mooqi.lesson;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jd.mooqi.R;
import com.yat3s.library.adapter.BaseAdapter;
import com.yat3s.library.adapter.BaseViewHolder;

public class CourseAdapter extends BaseAdapter<CourseModel> {

    private OnCourseStatusChangeListener mOnCourseStatusChangeListener;

    public CourseAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToItemView(BaseViewHolder holder, final CourseModel item, int position) {
        holder.setText(R.id.course_name_tv, item.typeName)
                .setText(R.id.course_info_tv, item.getDisplayCourseInfo());

        // getDisplayCourseAppointmentInfo returns null when showNum is false, which hides the
        // count line. Visibility is set in both branches because rows are reused.
        if (TextUtils.isEmpty(item.getDisplayCourseAppointmentInfo())) {
            holder.setVisible(R.id.appointment_status_tv, false);
        } else {
            holder.setVisible(R.id.appointment_status_tv, true);
            holder.setText(R.id.appointment_status_tv, item.getDisplayCourseAppointmentInfo());
        }

        Glide.with(getContext()).load(item.typeIcon).into((ImageView) holder.getView(R.id.icon_course_iv));

        // Available shows green "约课", scheduled shows amber "取消预约", and full shows grey "已约满";
        // each check tests one status code.
        TextView appointmentBtn = holder.getView(R.id.appointment_btn);
        if (item.isAvailable()) {
            appointmentBtn.setText("约课");
            appointmentBtn.setBackgroundResource(R.color.md_green_500);
        } else if (item.isOnScheduled()) {
            appointmentBtn.setText("取消预约");
            appointmentBtn.setBackgroundResource(R.color.md_amber_A500);
        } else if (item.isFull()) {
            appointmentBtn.setText("已约满");
            appointmentBtn.setBackgroundResource(R.color.md_grey_300);
        }

        appointmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing, not even the full-course toast.
                if (mOnCourseStatusChangeListener != null) {
                    if (item.isAvailable()) {
                        mOnCourseStatusChangeListener.onReserved(item);
                    } else if (item.isOnScheduled()) {
                        mOnCourseStatusChangeListener.onCancelReserved(item);
                    } else if (item.isFull()) {
                        Toast.makeText(getContext(), "该课程已满员", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void setOnCourseStatusChangeListener(OnCourseStatusChangeListener onCourseStatusChangeListener) {
        mOnCourseStatusChangeListener = onCourseStatusChangeListener;
    }

    /**
     * The adapter never changes an item's status itself. The listener must update the model and
     * refresh the adapter before the button changes.
     */
    public interface OnCourseStatusChangeListener {
        void onReserved(CourseModel courseModel);

        void onCancelReserved(CourseModel courseModel);
    }

    @Override
    protected int getItemViewLayoutId(int position, CourseModel item) {
        return R.layout.item_lesson_course;
    }
}
