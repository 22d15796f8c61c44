/*
 * Shows stored notice messages as a list of titles, and opens a dialog with a message's content
 * when its row is tapped. onCreate builds the dialog and binds the adapter to listData. Every
 * onStart then reads a serialized list of MsgInfo from the app's private file named after the
 * current mobile number. It refills listData in place, so the adapter shows the new rows after
 * notifyDataSetChanged.
 */
package com.pridalia.imobpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.bean.MsgInfo;
import com.pridalia.imobpay.dialog.MsgDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息界面
 * 
 */ 
public class Scene_ShowMsg extends Activity {

	MsgDialog msgdialog;
	private Button cancel_bt;
	private SimpleAdapter adapter;
	private ListView list;
	private ArrayList<Map<String, String>> listData;

	/**
	 * Rows whose content (desc) is null are ignored, so tapping them shows nothing.
	 */
	AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			String desc = listData.get(position).get("desc");
			if (desc != null) {
				msgdialog.show();
				msgdialog.setTip(desc);
			}
		}
	};

	View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View v) {
			if (v == cancel_bt) {
				finish();
				overridePendingTransition(R.anim.push_down_in,
						R.anim.push_down_out);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_showmsg);

		// The dialog is built once here and reused for every tapped message.
		msgdialog = new MsgDialog(this, R.style.mydialog);
		initView();
	}

	private void initView() {
		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		cancel_bt.setOnClickListener(clickListener);

		list = (ListView) findViewById(R.id.list);
		// The adapter keeps this exact list, so later reloads must change its contents rather than
		// replace it.
		listData = new ArrayList<Map<String, String>>();
		adapter = new SimpleAdapter(this, listData, R.layout.listitem_msg,
				new String[] { "title" }, new int[] { R.id.title_txt });
		list.setAdapter(adapter);
		list.setOnItemClickListener(mClickListener);
	}

	/**
	 * Runs on each return to the screen, so changes to the stored file appear without recreating
	 * the activity.
	 */
	protected void onStart() {
		super.onStart();
		getNoticeList();

	}

	public void reloadMsgData(ArrayList<MsgInfo> array) {
		try {
			
			if (listData == null) {
				listData = new ArrayList<Map<String, String>>();
			} else {
				// Clearing in place keeps the adapter's reference valid; for example, loading
				// three messages after five leaves exactly three rows.
				listData.clear();
			}

			for (int i = 0; i < array.size(); i++) {
				MsgInfo cinfo = array.get(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("title", cinfo.getTitle());
				map.put("desc", cinfo.getContent());
				listData.add(map);
			}

			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing, unreadable or mismatched file is caught and printed, and the list keeps whatever
	 * rows it already had.
	 */
	private void getNoticeList() {
		ObjectInputStream ois = null;
		InputStream fis = null;
		try {

			fis = this.openFileInput("notice_"
					+ PridaliaAppData.getInstance(this).getMobileNo() + ".obj");
			ois = new ObjectInputStream(fis);

			if (ois != null) {
				ArrayList<MsgInfo> array = (ArrayList<MsgInfo>) ois
						.readObject();
				// An empty stored list skips the reload, so the old rows stay on screen instead of
				// being cleared.
				if (array != null && array.size() > 0) {
					reloadMsgData(array);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// Closing the object stream also closes the file stream it wraps; without one, the
			// file stream is closed itself.
			try {
				if (ois != null) {
					ois.close();
				} else if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
}
