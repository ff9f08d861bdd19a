/*
 * Static helpers for device identity, random identifiers, date formatting and parsing, SHA-1 hex
 * digests, dp-to-pixel conversion and drawable lookup by name. The device and package helpers read
 * the Context from ApplicationCenter.getInstance(), so they need the application's onCreate to
 * have run; the others take a Context argument or none. Each date helper creates its own
 * SimpleDateFormat on each call, so no formatter is shared between threads.
 */
package com.dravedex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dravedex.application.ApplicationCenter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class CommonUtils {
	/**
	 * Public and not final, so it can be reassigned at runtime; getDateTimeStamp parses with
	 * whatever it holds, while the other helpers hard-code the same pattern.
	 */
	public static String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 获取机器的 UUID
	 * @return
	 */
	public static String getMachineUUID() {
		// Builds a stable identifier from three device strings: the ANDROID_ID hash becomes the
		// high 64 bits, and the device ID hash shifted left 32, combined with the SIM serial hash
		// masked to 32 bits, becomes the low 64 bits.
		final TelephonyManager tm = (TelephonyManager) ApplicationCenter.getInstance().getSystemService(
				Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		// Concatenating a null result turns it into the text "null", so hashCode is never called
		// on a null reference.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ Settings.Secure.getString(ApplicationCenter.getInstance()
                .getContentResolver(),
                Settings.Secure.ANDROID_ID);
		// Masking with 0xffffffffL stops a negative SIM hash from sign-extending over the shifted
		// device hash; for example, a hash of -1 would otherwise set all 64 bits.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
		return deviceUuid.toString();
	}

	/**
	 * 获取包名
	 * @return
	 */
	public static String getPackageName() {
		return ApplicationCenter.getInstance().getPackageName();
	}

	/**
	 * 获取UUID
	 * @return
	 */
	public static String getSimpleUUID() {
		UUID uuid = UUID.randomUUID();
		String body = uuid.toString();
		// Stripping the hyphens leaves the 32 hex digits of the random UUID.
		body = body.replace("-", "");
		return body;
	}

	/**
	 * 获取当前时间
	 * @param strFormat 格式参数
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDateTime(String strFormat) {
		String result = null;
		// The pattern is applied to the current time; for example, "yyyyMMddHHmmss" yields a
		// 14-digit string, which PhotoUtils uses as a file name.
		SimpleDateFormat resultFormat = new SimpleDateFormat(strFormat);
		Date d = new Date(System.currentTimeMillis());
		result = resultFormat.format(d);
		return result;
	}

	/**
	 * 获取日期时间戳
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDateTimeStamp(String dateTime) throws ParseException {
		String result = null;
		SimpleDateFormat resultFormat = new SimpleDateFormat(DEFAULT_DATETIME_FORMAT);
		// Throws ParseException to the caller when the text does not match
		// DEFAULT_DATETIME_FORMAT; the result is epoch milliseconds as decimal text.
		Date d = resultFormat.parse(dateTime);
		result = String.valueOf(d.getTime());
		return result;
	}
	
	/**
	 * 按指定格式输出时间，时间为空时取当前时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDateTime(String date,String strFormat) {
		String result = null;
		SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat resultFormat = new SimpleDateFormat(strFormat);
		try {
			Date d;
			// A null date means now; a date that fails to parse is only logged, and the method
			// returns null.
			if (date == null) {
				d = new Date(System.currentTimeMillis());
			} else {
				d = parseFormat.parse(date);
			}
			result = resultFormat.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	
	/**
	 * 获取英文时间格式
	 * @param dt
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDateEN(String dt) {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String result;
		try {
			// Round-trips the text through the same pattern, so any input that fails to parse,
			// including null, falls back to the current time; lenient parsing rolls out-of-range
			// fields over, so the output can differ from the input.
			result = format.format(format.parse(dt));
		} catch (Exception e) {
			result = format.format(new Date());
		}

		return result;
	}

	/**
	 * 获取现在时间+n天的时间
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDateNowAndAddDays(int days) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calDate = Calendar.getInstance();
		// Negative days move backwards, and Calendar carries any overflow into months and years.
		calDate.add(Calendar.DAY_OF_MONTH, days);
		Date expiredDate = calDate.getTime();
		return format.format(expiredDate);
	}
	
	/**
	 * 对字符串SHA-1加密
	 * @param decript 待加密的字符串
	 * @return
	 */
	public static String SHA1(String decript) {
		try {
			MessageDigest digest = MessageDigest
					.getInstance("SHA-1");
			// getBytes() uses the platform default charset, so non-ASCII input is hashed in that
			// encoding.
			digest.update(decript.getBytes());
			byte messageDigest[] = digest.digest();
			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			// 字节数组转换为 十六进制 数
			for (int i = 0; i < messageDigest.length; i++) {
				String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
				// Pads single-digit bytes with a leading zero so each byte gives exactly two hex
				// digits and the result is 40 characters long; for example, 0x0A becomes "0a".
				if (shaHex.length() < 2) {
					hexString.append(0);
				}
				hexString.append(shaHex);
			}
			return hexString.toString();
		}catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when the SHA-1 algorithm is unavailable.
		return "";
	}
	
	//dp转px
	public static int dp2px(float dpValue,Context context) {  
        // densityDpi divided by 160 is the density scale; for example, 10 dp on a 480 dpi screen
        // gives 10*3+0.5 = 30.5, which truncates to 30, so the 0.5 rounds positive values to the
        // nearest pixel.
        final float scale = context.getResources().getDisplayMetrics().densityDpi;  
        return (int) (dpValue * (scale / 160) + 0.5f);  
    }
	 
	/**
	 * 现在的时间+n天后是否晚于比较时间
	 * @param dt 比较时间
	 * @param days 现在时间+n天
	 */
	public static boolean compareDateNowAndAddDays(long dt, int days) {
		// 当前时间+n天
		Calendar calNowDate = Calendar.getInstance();
		// The result is true when now plus days is strictly later than dt, compared as epoch
		// milliseconds; negative days shift "now" into the past.
		calNowDate.add(Calendar.DAY_OF_MONTH, days);
		
		Calendar calDt = Calendar.getInstance();
		// 传入的时间
		calDt.setTime(new Date(dt));

		// 比较时间
		return calNowDate.getTimeInMillis() > calDt.getTimeInMillis();
	}
	
	/**
	 * 根据图片名称获取图片资源id
	 * 
	 * @return
	 */
	public static int getResIdByPicName(Context context, String drawableName) {
		// getIdentifier returns 0 when no drawable with that name exists in the given package.
		int resD = context.getResources().getIdentifier(drawableName,
				"drawable", context.getPackageName());
		return resD;
	}

}
