package com.dorrobex.moduleDemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.example.demo_ad_sdk.MainActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class PrintDemo extends UZModule {
	private AlertDialog.Builder mAlert;
	private UZModuleContext mJsCallback;

	/**
	 * The "state" value is -1 when no address is given, 0 when connecting fails and 1 when it
	 * succeeds.
	 */
	public JSONObject checkPrint(String BDAddress) {
		JSONObject ret = new JSONObject();
		if (BDAddress.equals("")) {
			try {
				ret.put("state", -1);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else {
			MainActivity demo = new MainActivity();
			zpBluetoothPrinter zp = demo.zpblue();
			boolean ifconnect;
			ifconnect = zp.connect(BDAddress);// 连接
			if (ifconnect == false) {
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {

					e.printStackTrace();
				}
			} else {
				try {
					ret.put("state", 1);
					ret.put("mag", "连接成功");
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	// js获取已配对蓝牙设备列表
	public void jsmethod_getList(UZModuleContext moduleContext) {
		JSONObject ret = new JSONObject();
		boolean state = false;
		List<JSONObject> list = new ArrayList<JSONObject>();
		String mag = null;
		BluetoothAdapter myBluetoothAdapter = null;
		myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (myBluetoothAdapter == null) {
			state = false;
			mag = "没有找到蓝牙适配器";
		} else {
			if (!myBluetoothAdapter.isEnabled()) {
				state = false;
				mag = "请打开蓝牙";
			} else {
				Set<BluetoothDevice> pairedDevices = myBluetoothAdapter
						.getBondedDevices();
				// With no bonded devices, "state" is false and "data" is an empty list.
				if (pairedDevices.size() > 0) {
					for (BluetoothDevice device : pairedDevices) {
						JSONObject map = new JSONObject();
						try {
							map.put("DeviceName", device.getName());
							map.put("BDAddress", device.getAddress());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						list.add(map);
					}
					state = true;
				} else {
					state = false;
					mag = "没有适配设备";
				}
			}
		}
		// "mag" stays null when devices were found, and org.json drops a key put with a null
		// value.
		try {
			ret.put("state", state);
			ret.put("mag", mag);
			ret.put("data", list);
			moduleContext.success(ret, true);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with request code 100 carry their JSON payload in the "result" extra.
		if (resultCode == Activity.RESULT_OK && requestCode == 100) {

			if (data == null) {
				return;
			}

			String result = data.getStringExtra("result");
			if (result != null && mJsCallback != null) {
				JSONObject ret;
				try {
					ret = new JSONObject(result);

					mJsCallback.success(ret, true);
					// The callback is cleared after answering so it fires once; this also keeps
					// the block below from answering again for the same result.
					mJsCallback = null;
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
		// Any other OK result is handled here; "state" only gates it, and the callback receives
		// the "mag" extra parsed as JSON.
		if (resultCode == Activity.RESULT_OK) {

			if (data == null) {
				return;
			}

			String result = data.getStringExtra("state");
			String mag = data.getStringExtra("mag");
			if (result == null)
				return;

			if (mJsCallback != null) {
				JSONObject ret;
				try {
					ret = new JSONObject(mag);
					mJsCallback.success(ret, true);
					mJsCallback = null;
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

	}

	@Override
	protected void onClean() {
		if (mAlert != null) {
			mAlert = null;
		}
		if (mJsCallback != null) {
			mJsCallback = null;
		}
	}
}
