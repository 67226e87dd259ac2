/*
 * Keeps editable text at or below maxLen chars. onTextChanged records the overflowing tail of the
 * latest insertion, and afterTextChanged, called next for the same edit, deletes it and shows
 * input_maxlength.
 */
package com.health.yanhe.calendar.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.health.yanhenew.R;

/**
 * 限制输入长度
 **/

public class MaxLengthWatcher implements TextWatcher {
	private int maxLen=0;
	private Context context = null;
	public MaxLengthWatcher(Context context,int maxLen) {
		this.maxLen=maxLen;
		this.context = context;
	}

	private int mStart;
	private int mEnd;

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Example: with maxLen 10, pasting 5 chars at position 3 into 7 chars gives length 12, so
		// cs is 2, and positions 6 to 8, the last two pasted chars, are cut.
		int cs = s.length() - maxLen;
		if (cs > 0) {
			this.mStart = (start + count)-cs;
			this.mEnd = (start + count);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (editable.length() > maxLen) {
			editable.delete(mStart, mEnd);
			if(context != null) {
				T.getInstance(context).s(context.getResources().getString(R.string.input_maxlength));
			}
		}

	}

}
