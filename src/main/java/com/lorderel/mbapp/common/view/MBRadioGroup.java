/*
 * Makes an array of separate RadioButtons behave as one exclusive choice. Checking a button
 * unchecks the one checked before, records the new index, turns its text white and tells the
 * listener, while unchecked buttons turn black. checkedIndex is the shared state, with -1 meaning
 * nothing is checked.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.lorderel.mbappa.R;

/**
 * Radio按钮组
 *
 */
public class MBRadioGroup {

	RadioButton[] buttons;
	int checkedIndex = -1;

	MBRadioGroup.OnMBRadioGroupCheckedChangeListener checked_listener;
	public Context context;

	public interface OnMBRadioGroupCheckedChangeListener {
		void onCheckedChanged(RadioButton[] buttons, int checkedIndex);
	}

	public MBRadioGroup(RadioButton[] buttons, Context context) {
		this.buttons = buttons;
		this.context = context;
		// Every button starts with black text, and each listener keeps its own index in a final
		// copy.
		for (int i = 0; i < buttons.length; i++) {
			final int index = i;
			buttons[i].setTextColor(context.getResources().getColor(
					R.color.black));
			buttons[i]
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								if (checkedIndex != -1) {
									// Unchecking the old button re-enters this listener with
									// isChecked false, which turns it black. Example: with index 1
									// checked, checking 2 unchecks 1, then sets checkedIndex to 2
									// and reports 2.
									MBRadioGroup.this.buttons[checkedIndex]
											.setChecked(false);
									checkedIndex = index;
								} else {
									checkedIndex = index;
								}

								if (checked_listener != null) {
									checked_listener.onCheckedChanged(
											MBRadioGroup.this.buttons,
											checkedIndex);
								} else {
									Log.w("MBRadioGroup", "MBRadioGroup未设置监听");
								}
								buttonView.setTextColor(MBRadioGroup.this.context.getResources()
										.getColor(R.color.white));

							} else {
								buttonView.setTextColor(MBRadioGroup.this.context.getResources()
										.getColor(R.color.black));
							}
						}
					});
		}
	}

	public void clearAllChecked() {
		// The index is reset first; the unchecks then only recolor buttons black, and the group
		// listener is not told, because it is called only when a button becomes checked.
		checkedIndex = -1;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isChecked()) {
				buttons[i].setChecked(false);
			}
		}
	}

	public void setOnMBRadioGroupCheckedChangeListener(
			MBRadioGroup.OnMBRadioGroupCheckedChangeListener listener) {
		checked_listener = listener;
	}

	public int getCheckIndex() {
		return checkedIndex;
	}
}
