/*
 * Lists the Bluetooth devices this phone is paired with, lets the user pick one, and prints a
 * fixed label to that address through zpBluetoothPrinter. onCreate fills the list with
 * ListBluetoothDevice, and a row tap stores the chosen address in SelectedBDAddress for the
 * button's call to Print1. getListBluetooth and Print2 report the same outcomes as JSON objects
 * with "state" and "mag" keys instead of toasts. Each print path connects, sets up the page,
 * draws, prints, reads the printer status and disconnects, in that order.
 */
package com.example.demo_ad_sdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class MainActivity extends Activity {

	/**
	 * Static and reassigned on every call to ListBluetoothDevice or getListBluetooth, so it holds
	 * whatever getDefaultAdapter last returned, possibly null.
	 */
	public static BluetoothAdapter myBluetoothAdapter;
	/**
	 * Set only by the list's row click, so it stays null until the user taps a device.
	 */
	public String SelectedBDAddress;
	/**
	 * Written only by getListBluetooth; on success it is left unchanged, so the returned "mag"
	 * carries whatever an earlier call stored.
	 */
	public String mag;
	public Boolean state;
	StatusBox statusBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view IDs are looked up by name at runtime rather than through generated R
		// constants.
		int main = UZResourcesIDFinder.getResLayoutID("activity_main");
		setContentView(main);
		// finish() only schedules the close, so onCreate still goes on to find and wire the button
		// below.
		if (ListBluetoothDevice() == false) { // 是否有已配对的蓝牙设备
			finish();
		}
		int btn1 = UZResourcesIDFinder.getResIdID("button1");
		Button Button1 = (Button) findViewById(btn1);
		statusBox = new StatusBox(this, Button1);
		Button1.setOnClickListener(new View.OnClickListener() { // 建立监听打印工作
					public void onClick(View arg0) {

						// Passes null when no row has been tapped, which Print1 answers with a
						// toast.
						Print1(SelectedBDAddress);

					}
				});
	}
	//蓝牙的JSON
	public JSONObject getListBluetooth(){
		// Result has "state", "mag" and "data", where data holds one {DeviceName, BDAddress}
		// object per bonded device and is an empty array in every failing case.
		JSONObject ret= new JSONObject();
		List<JSONObject> list=new ArrayList<JSONObject>();
		if ((myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()) == null) { // 本地设备是否有蓝牙适配器
			state=false;
			mag="没有找到蓝牙适配器";
		} else {
			if (!myBluetoothAdapter.isEnabled()) { // 蓝牙设备是否开启	
				state=false;
				mag="请打开蓝牙";
			} else {
				Set<BluetoothDevice> pairedDevices = myBluetoothAdapter
						.getBondedDevices(); // 获得蓝牙配设备
				// For example, two bonded devices give two entries in data and state true.
				if (pairedDevices.size() > 0) {
					for (BluetoothDevice device : pairedDevices) {
						JSONObject map = new JSONObject();
						try {
							map.put("DeviceName" , device.getName());
							map.put("BDAddress" , device.getAddress());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						list.add(map);
					}
					state=true;
				}else{
					state=false;
					mag="没有适配设备";
				}

			}
		}
		try {
			ret.put("state", state);
			ret.put("mag", mag);
			ret.put("data", new JSONArray(list));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ret;
		
	}
	
	

	/**
	 * Returns true only when an adapter exists and at least one bonded device was found; the
	 * adapter is handed the list object itself, which is filled later in this call.
	 */
	public boolean ListBluetoothDevice() {
		boolean sign = false;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		ListView listView = (ListView) findViewById(R.bool.abc_action_bar_embed_tabs);
		SimpleAdapter m_adapter = new SimpleAdapter(this, list,
				android.R.layout.simple_list_item_2, new String[] { // simpleadapter的构造函数，参数含义分别是上下文，数据，每个item的布局文件，map中的key，item布局中对应的id
				"DeviceName", "BDAddress" }, new int[] {
				android.R.id.text1, android.R.id.text2 });
		listView.setAdapter(m_adapter);
		if ((myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()) == null) { // 本地设备是否有蓝牙适配器
			Toast.makeText(this, "没有找到蓝牙适配器", Toast.LENGTH_LONG).show();
		} else {
			if (!myBluetoothAdapter.isEnabled()) { // 蓝牙设备是否开启
				// Asks the user to turn Bluetooth on but does not wait for the answer; the bonded
				// devices are read straight after.
				Intent enableBtIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBtIntent, 2);
			}
			{

				Set<BluetoothDevice> pairedDevices = myBluetoothAdapter
						.getBondedDevices(); // 获得蓝牙配设备
				if (pairedDevices.size() > 0) { // 适配设备数大于0
					for (BluetoothDevice device : pairedDevices) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("DeviceName", device.getName());
						map.put("BDAddress", device.getAddress());
						list.add(map);
					}

					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 添加点击事件
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									
									// The position indexes the same list the adapter displays.
									SelectedBDAddress  = list.get(position).get("BDAddress"); // 点击后获取其蓝牙地址
									// The ListView's tag holds the previously highlighted row, so
									// its background is cleared before the new row is marked.
									if (parent.getTag() != null) {
										((View) parent.getTag())
												.setBackgroundDrawable(null); // 当前选择项背景
									}
									parent.setTag(view); // 当前选中项
									view.setBackgroundColor(Color.BLUE); // 设置背景色
									
								}
							});
					sign = true;
				}
			}
		}
		return sign;
	}
	

	/**
	 * Reports each outcome as a toast.
	 */
	public void Print1(String BDAddress) {
		if (BDAddress == null) { // 检查蓝牙设备是否选中
			Toast.makeText(this, "请先选择设备", Toast.LENGTH_LONG).show();
		} else {
			zpBluetoothPrinter zpSDK = new zpBluetoothPrinter(this); // 蓝牙打印机SDK申明
			if (!zpSDK.connect(BDAddress)) { // 连接蓝牙打印机
				Toast.makeText(this, "连接失败------", Toast.LENGTH_LONG).show();
			} else { // 连接成功后进入打印处理

				// 以下是打印内容
				Resources res = getResources(); // 通过资源文件传图片
				// The picture comes from a drawable in another package's R class and is decoded
				// from its raw stream into a Bitmap.
				int rid = com.mivonia.standard.JT.R.drawable.a;
				InputStream is = res.openRawResource(rid);
		        BitmapDrawable bmpDraw = new BitmapDrawable(is);
		        Bitmap bmp = bmpDraw.getBitmap();
				

				zpSDK.pageSetup(668, 200);

				zpSDK.drawGraphic(90, 48, 30, 10, bmp);	
				zpSDK.drawText(100, 78, 350, 56, "2015110101079-01-01  广州", 3,
						0, 0, false, false); // 新密封码	
				
				zpSDK.print(0, 0);

				// The status is read after printing; only the values -1, 1, 2 and 0 produce a
				// toast.
				zpSDK.printerStatus(); // 获取当前状态
				int status = zpSDK.GetStatus();
				if (status == -1) {
					Toast.makeText(this, "获取状态异常-----", Toast.LENGTH_LONG).show();
				}
				if (status == 1) {
					Toast.makeText(this, "缺纸----------", Toast.LENGTH_LONG).show();
				}
				if (status == 2) {
					Toast.makeText(this, "开盖----------", Toast.LENGTH_LONG).show();
				}
				if (status == 0) {
					Toast.makeText(this, "打印机正常-------", Toast.LENGTH_LONG).show();
				}

				zpSDK.disconnect();
			}
	
		}

	}
	/**
	 * Only an empty string counts as "no device"; if the status is none of -1, 1, 2 or 0, the
	 * object comes back without state or mag.
	 */
	public JSONObject Print2(String BDAddress) {
        JSONObject ret= new JSONObject();
        System.out.println("开始");
        System.out.println(BDAddress);
        if (BDAddress.equals("")) { //检查蓝牙设备是否选中
            try {
				ret.put("state", false);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }else {
            zpBluetoothPrinter zpSDK = new zpBluetoothPrinter(this); //蓝牙打印机SDK申明
            if(!zpSDK.connect(BDAddress)){ //连接蓝牙打印机
            	try {
    				ret.put("state", false);
    				ret.put("mag", "连接失败");
    			} catch (JSONException e) {
    				e.printStackTrace();
            }
        }else {
        	Resources res = getApplicationContext().getResources(); // 获取res资源对象
        	System.out.println("打印");
			int rid = com.mivonia.standard.JT.R.drawable.a; //获取图片资源ID
			InputStream is = res.openRawResource(rid);
			BitmapDrawable bmpDraw = new BitmapDrawable(is); //创建 BitmapDrawable 对象
			Bitmap bmp = bmpDraw.getBitmap(); //获取 Bitmap 对象
			zpSDK.pageSetup(668 ,200); //设置页面宽度和高度
			// Draws only the bitmap, with no text line as in Print1.
			zpSDK.drawGraphic(90, 8, 0, 0, bmp); //打印Bitmap图片
			  zpSDK.print(0, 0); 

            zpSDK.printerStatus(); //获取当前状态
            int status = zpSDK.GetStatus();
            if(status == -1){
            	try {
    				ret.put("state", false);
    				ret.put("mag", "获取状态异常");
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
            }
            if(status == 1){
            	try {
    				ret.put("state", false);
    				ret.put("mag", "缺纸");
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
            }
            if(status == 2){
            	try {
    				ret.put("state", false);
    				ret.put("mag", "开盖");
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
            }
            if(status == 0){
            	try {
    				ret.put("state", true);
    				ret.put("mag", "打印机正常");
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
            }

            zpSDK.disconnect();
        }
        }
		return ret;
    }
	
	/**
	 * Hands back a new printer object bound to this activity; the caller must connect it before
	 * use.
	 */
	public zpBluetoothPrinter zpblue() {
		return new zpBluetoothPrinter(this);
	}
	

}
