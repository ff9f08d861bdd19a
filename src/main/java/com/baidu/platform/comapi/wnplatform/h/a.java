/*
 * Draws markers on the shared map overlay, one per point, each using an image made by inflating a
 * layout, setting two image resources, and rendering that view offscreen to a bitmap. One instance
 * is reached through b(). The array method clears the overlay and then, for each point, puts its
 * coordinates and the two resource ids from com.baidu.platform.comapi.walknavi.g.b.c.a into a
 * Bundle. It hands that Bundle to the Bundle method, which builds the icon and adds the item. The
 * context must be an Activity, or no markers appear.
 */
package com.baidu.platform.comapi.wnplatform.h;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.platform.comapi.walknavi.b;
import com.mivonia.standard.JT.R;

public class a extends ItemizedOverlay {
	private View layoutView;
	private ImageView upIcon;
	private ImageView downIcon;
	private Context context;

	public static a b() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder {
		static final a INSTANCE = new a();
	}

	private a() {
		super(null, b.a().J().a());
	}

	// 在图上显示路口点
	public void a(Context context, int[] x, int[] y, int[] type) {
		this.context = context;
		// One Bundle is reused for every point, and each pass overwrites all four keys before it
		// is read, so no values carry over from the last point.
		Bundle bundle = new Bundle();
		// Clearing first means the overlay holds only the points from this call.
		this.removeAll();
		// y and type must be at least as long as x, or the loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < x.length; i++) {
			bundle.putDouble("x", x[i]);
			bundle.putDouble("y", y[i]);
			// A type is used only when it is a valid RouteGuideKind position; for example, with 5
			// kinds, type 7 is skipped and adds no marker.
			if (type[i] < RouteGuideKind.values().length) {
				int[] resId = com.baidu.platform.comapi.walknavi.g.b.c.a(RouteGuideKind.values()[type[i]]);
				bundle.putInt("upResId", resId[0]);
				bundle.putInt("downResId", resId[1]);
				this.a(context, bundle);
			}
		}
	}

	// 添加路口点Overlay
	public void a(Context context, Bundle bundle) {
		// x holds longitude and y holds latitude, so the LatLng below takes them in swapped order.
		double lng = bundle.getDouble("x");
		double lat = bundle.getDouble("y");
		int upResId = bundle.getInt("upResId");
		int downResId = bundle.getInt("downResId");
		LatLng position = new LatLng(lat, lng);
		MarkerOptions options = new MarkerOptions();
		BitmapDescriptor bitmapDescriptor = createSiteIcon(context, upResId, downResId);
		// A null icon means rendering failed, and the point is dropped without any error.
		if (bitmapDescriptor != null) {
			options.icon(bitmapDescriptor);
			options.position(position);
			addItem(options);
		}
	}

	private BitmapDescriptor createSiteIcon(Context context, int upResId, int downResId) {
		BitmapDescriptor bitmapDescriptor = null;
		try {
			// A Context that is not an Activity throws ClassCastException here, which the empty
			// catch turns into a null result.
			layoutView = ((Activity) context).getLayoutInflater().inflate(R.layout.activity_site_list, null);
			upIcon = (ImageView) layoutView.findViewById(R.id.imageIcon);
			upIcon.setImageResource(upResId);
			downIcon = (ImageView) layoutView.findViewById(R.id.imageCloudIcon);
			downIcon.setImageResource(downResId);
			// An UNSPECIFIED spec lets the view take its natural size, and measure and layout must
			// run before buildDrawingCache, or the cache has no size.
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
