/*
 * Static helpers used across the app: screen size and dp/px conversion, number and Base64
 * formatting, JSON lookups that fall back to a default instead of throwing, reading a key from an
 * asset properties file, email checks, the app's version name, and logging of the signing
 * certificate digest. Most methods are static and need only the Context passed in. The lazily
 * created singleton from shared() holds a Context set by init(), but no method here reads it.
 * Errors in the JSON, property and hash helpers are printed and swallowed, so callers get a
 * fallback value rather than an exception.
 */
package kr.co.ixtelor.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.WindowManager;

import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Properties;

import org.json.JSONObject;

public class CommonUtils {
    static CommonUtils _shared;
    private Context _context = null;

    /**
     * Creates the single instance on first call. Locking on the class makes concurrent first
     * callers agree on one object.
     */
    public static CommonUtils shared(){
        synchronized (CommonUtils.class) {
            if (_shared == null) {
                _shared  = new CommonUtils();
            }
        }
        return _shared;
    }


    /**
     * Stores the context and returns the shared instance rather than this, so it is used as
     * shared().init(context).
     */
    public CommonUtils init(Context context){
        _context = context;
        return _shared;
    }

    /**
     * getRealSize exists from API 17 on and includes system decorations such as the navigation
     * bar. Older devices fall back to getSize, which excludes them, so the reported height can
     * differ by platform level.
     */
    @SuppressLint("NewApi")
	public static Point screenSize(Context context) {
        Point p = new Point();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(p);
        } else{
            display.getSize(p);
        }
        return p;
    }

    public String getDecimalFormat(long value) {
        // Groups digits in threes with no fraction, e.g. 1234567 becomes 1,234,567. The separator
        // symbol comes from the default locale.
        DecimalFormat decFormat = new DecimalFormat("###,###");
        return decFormat.format(value);
    }

    /** Logs the class name with '/' separators */
    public static void log(Class<?> cls) {
        String str="";
        // Rebuilds the fully qualified name with '/' between the package segments, e.g. com.a.B
        // gives com/a/B.
        String className = cls.getName();
        String[] s = className.split("\\."); // split the name into its package segments
        int i=0;
        int length = s.length;
        while(i<length){
            str = str+s[i];
            if(i<length-1)
                str = str+"/";
            i++;
        }
        // Passing a String selects the varargs overload, which logs it as text, so this does not
        // call back into the Class overload.
        log("--------------------------------> "+str);
    }

    /** Logs Class arguments by their name and other values as text */
    public static void log(Object ...objs){
        for(Object obj : objs){
            // Class arguments go to the name-formatting overload. Everything else, including null,
            // is logged through String.valueOf, so a null argument prints as the text null.
            if( obj instanceof Class ) {
                log( (Class<?>)obj );
            } else {
                Log.d("CommonUtils", String.valueOf(obj));
            }
        }
    }


    /** Reads a property value from assets/config.properties */
	/** param
	 * @name String - property key
	 * @context Context - context
	 * @result String
	 */
    public static String getProperty(String name, Context context) {
        // The asset is reopened and parsed on every call. Any failure, such as a missing file,
        // returns an empty string, while a key absent from the file returns null.
        try{
	    	Properties props = new Properties();
			AssetManager assetManager = context.getAssets();
	        try (InputStream in = assetManager.open("config.properties")) {
	            props.load(in);
	        }
	        return props.getProperty(name);
        } catch(Exception e) {
        	e.printStackTrace();
        	return "";
        }
    }
    
    
    
    // JSON value handling
    public static String getJsonValue(JSONObject jsonObject, String key, String defaultValue) {
        // Returns the key's string unless it is absent, the literal text null, or empty, in which
        // case the default is returned. For example, {"a":"null"} with default x gives x. If the
        // default is null and the key is absent, str.equals throws, the exception is printed, and
        // null is returned.
        String str = null;
        try {
            str = ( defaultValue==null ) ? "" : defaultValue ;
            if (jsonObject.has(key)) {
                str = jsonObject.getString(key);
            } else {
                str = defaultValue;
            }
            if (str.equals("null")) {
                str = defaultValue;
            }
            if (str.equals("")) {
                str = defaultValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    
    public static int getJsonValue(JSONObject jsonObject, String key, int defaultValue) {
    	// An empty key is looked up as "0". getInt also coerces numeric strings and truncates
    	// doubles, so {"n":"7"} gives 7 and {"n":3.9} gives 3. A non-numeric value leaves the
    	// default.
    	if (key.equals("")) key="0";
    	int no = defaultValue;
        try {
            if (jsonObject.has(key)) {
                no = jsonObject.getInt(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return no;
    }
    
    public static float getJsonValue(JSONObject jsonObject, String key, float defaultValue) {
    	// The value is read as a double and narrowed to float, so precision beyond float is lost.
    	double no = defaultValue;
        try {
            if (jsonObject.has(key)) {
                no = jsonObject.getDouble(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (float) no;
    }
    
    public static boolean getJsonValue(JSONObject jsonObject, String key, boolean defaultValue) {
    	boolean value = defaultValue;
        try {
            if (jsonObject.has(key)) {
                // getBoolean accepts JSON booleans or the strings true and false in any case. Any
                // other value leaves the default.
                value = jsonObject.getBoolean(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    

    // Get the app version name
    public static String getAppVersionName(Context context) {
    	String version = null;

        try {
           // Flag 0 requests no extra package data. A NameNotFoundException is rethrown unchecked,
           // so callers handle no checked exception.
           PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
           version = packageInfo.versionName;
        } catch(PackageManager.NameNotFoundException e) {
        	throw new RuntimeException("\ubc84\uc804\ucf54\ub4dc \ud655\uc778 \uc5d0\ub7ec: " + e);
        }

        return version;
    }


    public static float dpFromPx(Context context, float px)
    {
    	// density is pixels per dp; for example, with density 2.0, 100 px gives 50 dp, and
    	// pxFromDp reverses this.
    	float density = context.getResources().getDisplayMetrics().density;
    	return px / density;
    }

    public static float pxFromDp(Context context, float dp)
    {
    	float density = context.getResources().getDisplayMetrics().density;
    	return dp * density;
    }
    
	/** 
	 * Email format check
     */
	public static boolean checkEmail(String email) { 
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	
    /**
     * Getting Base64 Encoding.
     * 
     * @param value
     * @return encodedString
     */
    public static String getBase64encode(String value) {
            // Uses the platform default charset. DEFAULT wraps long output and appends a newline,
            // which decoding with DEFAULT accepts.
            String encodedString = Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
            
            return encodedString;
    }
    
    /**
     * Getting Base64 Decoding.
     * 
     * @param value
     * @return decodedString
     */
    public static String getBase64decode(String value) {
    	byte[] data = Base64.decode(value, Base64.DEFAULT);
        String decodedString = new String(data);
        
        return decodedString;
    }
    
    /**
     * Getting HashKey 
     * @param context
     */
    public static void printHashKey(Context context) {
        PackageInfo packageInfo;
        try {
            // GET_SIGNATURES lists the signing certificates. Each one is hashed with SHA-1 and
            // logged as Base64, one line per certificate.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest;
                messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                String sign = new String(Base64.encode(messageDigest.digest(), Base64.DEFAULT));
                log(sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
