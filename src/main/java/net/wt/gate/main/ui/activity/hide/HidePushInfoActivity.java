/*
 * Shows the push registration ID from PushWork on a titled screen with a back button, and lets the
 * user copy that ID to the clipboard. The ID is read once in onCreate, and the same value feeds
 * both the label and the copy button.
 */
package net.wt.gate.main.ui.activity.hide;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.main.R;
import net.wt.gate.main.work.push.PushWork;

public class HidePushInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_hide_push_info);
		TextView title = findViewById(R.id.title);
		title.setText("推送信息");
		ImageButton back_btn = findViewById(R.id.back);
		back_btn.setOnClickListener(v -> finish());
		String pushID = PushWork.INSTANCE.getRegistrationID();
		TextView tvPushId = findViewById(R.id.push_id);
		// The ID is shown only when hasUnloadRegistrationID() is true. Otherwise the label reads
		// "not yet uploaded to the cloud", and an empty ID shows "NULL".
		if (!PushWork.INSTANCE.hasUnloadRegistrationID()) {
			tvPushId.setText("还未上传云端");
		} else {
			if (TextUtils.isEmpty(pushID)) {
				tvPushId.setText("NULL");
			} else {
				tvPushId.setText(pushID);
			}
		}
		Button mCopyBtn = findViewById(R.id.copy_pad);
		mCopyBtn.setOnClickListener(v -> {
			// The raw ID captured above is copied, not the label text. Any failure is only
			// printed, so no toast appears.
			try {
				ClipboardManager clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("push_id", pushID));
				JiaToast.show("保存成功");
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}
}
