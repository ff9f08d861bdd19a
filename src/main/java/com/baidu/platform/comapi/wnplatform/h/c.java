/*
 * Draws numbered markers on the shared map overlay, each image made by inflating a layout, setting
 * its label, and rendering the view offscreen to a bitmap. One instance is reached through b().
 * The array method clears the overlay and then passes each point's coordinates and number through
 * a Bundle to addSite. addSite logs the point, builds the icon and adds the item only when the
 * icon was created.
 */
package com.baidu.platform.comapi.wnplatform.h;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.b;
import com.baidu.platform.comapi.wnplatform.a;
import com.mivonia.standard.JT.R;

public class c extends ItemizedOverlay {

	private View layoutView;
	private TextView indexText;
	private ImageView icon;
	private Context context;

	public static c b() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder {
		static final c INSTANCE = new c();
	}

	private c() {
		super(null, b.a().J().a());
	}

	public void a(Context context, int[] x, int[] y, int[] numbers) {
		this.context = context;
		// One Bundle is reused across points, and all three keys are overwritten on each pass
		// before addSite reads them.
		Bundle bundle = new Bundle();
		// Clearing first leaves only this call's points on the overlay.
		this.removeAll();
		// y and numbers must be at least as long as x. numbers[i] is the number shown for point i.
		for (int i = 0; i < x.length; i++) {
			bundle.putDouble("x", x[i]);
			bundle.putDouble("y", y[i]);
			bundle.putInt("index", numbers[i]);
			this.addSite(context, bundle);
		}
	}

	private void addSite(Context context, Bundle bundle) {
		// x is longitude and y is latitude, so they are swapped into LatLng's latitude-first
		// order.
		double lng = bundle.getDouble("x");
		double lat = bundle.getDouble("y");
		int index = bundle.getInt("index");
		com.baidu.platform.comapi.wnplatform.d.a.a("tag", "addItem:lng:" + lng + "lat:" + lat + "index:" + index);
		LatLng position = new LatLng(lat, lng);
		MarkerOptions options = new MarkerOptions();
		BitmapDescriptor bitmapDescriptor = createSignInIcon(context, index);
		// When icon creation fails, the point is skipped without an error.
		if (bitmapDescriptor != null) {
			options.icon(bitmapDescriptor);
			options.position(position);
			addItem(options);
		}
	}

	private BitmapDescriptor createSignInIcon(Context context, int index) {
		BitmapDescriptor bitmapDescriptor = null;
		try {
			// The context is cast to Activity; any other Context throws, the empty catch swallows
			// it, and null is returned.
			layoutView = ((Activity) context).getLayoutInflater().inflate(R.layout.activity_signin, null);
			indexText = (TextView) layoutView.findViewById(R.id.index);
			icon = (ImageView) layoutView.findViewById(R.id.icon);
			// The marker shows its number only when a.a().h() returns 2. Every other value gives
			// the fixed text "途".
			if (a.a().h() == 2) {
				// For example, index 3 becomes the label "3".
				indexText.setText("" + index);
			} else {
				indexText.setText("途");
			}
			// Zero-size UNSPECIFIED specs let the layout measure to its content, and measure then
			// layout must come before buildDrawingCache so the cached bitmap has a real size.
			int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			layoutView.setDrawingCacheEnabled(true);
			layoutView.measure(width, height);
			layoutView.layout(0, 0, layoutView.getMeasuredWidth(), layoutView.getMeasuredHeight());
			layoutView.buildDrawingCache();
			Bitmap bitmap = layoutView.getDrawingCache();
			bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
		} catch (Exception e) {
		}
		return bitmapDescriptor;
	}
}
