/*
 * Stores app settings in one private SharedPreferences file. Every value, whatever its type, is
 * turned into text, encrypted, and saved as Base64. Readers fetch the stored string, decrypt it,
 * and parse it back into the requested type, returning a fallback when the key is absent. The
 * singleton from shared() must get a Context through init() before use. Getters return early
 * without one, while the save, remove, encrypt and decrypt paths dereference it. Encryption takes
 * its salt from the device's ANDROID_ID, so a value written under one ANDROID_ID will not decrypt
 * back under another.
 */
package kr.co.ixtelor.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class SharedPreferencesControl {
    /**
     * Name of the preferences file. Renaming it leaves previously saved values in the old file,
     * unread.
     */
    public static final String SHARED_PREFERENCES 	= "FANDOMSCHOOL_SHARED";
    /**
     * Password for key derivation. Changing it makes every stored value undecryptable.
     */
    private static final char[] SEKRIT            	= "www.app-host.example".toCharArray();
    protected static final String UTF8 = "utf-8";
    static SharedPreferencesControl _shared;

    private Context _context = null;

    /**
     * Shared Variable.
     * @return _shared
     */
    public static SharedPreferencesControl shared() {
        synchronized (SharedPreferencesControl.class) {
            if (_shared == null) {
                _shared  = new SharedPreferencesControl();
            }
        }
        return _shared;
    }

    /**
     * Returns SharedPreferencesControl.
     * @param context
     * @return _shared
     */
    public SharedPreferencesControl init(Context context) {
        _context = context;
        // Returns the shared instance rather than this, so call it as shared().init(context).
        return _shared;
    }

    /**
     * Returns Context.
     * @return _context
     */
    public Context getContext() {
        return _context;
    }

    /**
     * Returns the decrypted value stored under the key, or an empty string.
     */
    public String getPreferences(String key) {
    	// A missing key gives an empty string. A stored value that fails to decrypt throws the
    	// RuntimeException from decrypt instead.
    	if(_context==null) return "";
        SharedPreferences prefs = _context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String result = prefs.getString(key, null);
        if(result!=null) {
            return decrypt(result);
        } else {
            return "";
        }
    }

    public  String getPreferences(String key, String defaultStr ) {
        if(_context==null) return defaultStr;
        if(_context.getSharedPreferences(SharedPreferencesControl.SHARED_PREFERENCES, Context.MODE_PRIVATE)==null) return defaultStr;
        SharedPreferences prefs = _context.getSharedPreferences(SharedPreferencesControl.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String result = prefs.getString(key, null);
        if(result!=null) {
            return decrypt(result);
        } else {
            return defaultStr;
        }
    }

    public int getPreferencesWithInteger(String key,int defaultInt) {
    	if(_context==null) return defaultInt;
        SharedPreferences prefs = _context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String result = prefs.getString(key, null);
        if(result!=null) {
            // The decrypted text is parsed. A value saved through another overload, e.g. "true" or
            // "1.5", makes parseInt throw NumberFormatException.
            return Integer.parseInt(decrypt(result));
        } else {
            return defaultInt;
        }
    }
    
    public float getPreferencesWithFloat(String key, float defaultNum ) {
    	if(_context==null) return defaultNum;
        SharedPreferences prefs = _context.getSharedPreferences(SharedPreferencesControl.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String result = prefs.getString(key, null);
        if(result!=null) {
            return Float.parseFloat(decrypt(result));
        } else {
            return defaultNum;
        }
    }

    public boolean getPreferences(String key,boolean defaultValue) {
        if(_context==null) return false;
        if(_context.getSharedPreferences(SharedPreferencesControl.SHARED_PREFERENCES, Context.MODE_PRIVATE)==null) return false;
        SharedPreferences prefs = _context.getSharedPreferences(SharedPreferencesControl.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String result = prefs.getString(key, null);
        if(result!=null) {
            // parseBoolean is true only for "true", ignoring case. Any other decrypted text gives
            // false.
            return Boolean.parseBoolean(decrypt(result));
        } else {
            return defaultValue;
        }
    }

    /**
     * Saving the value of preferences.
     */
    public void savePreferences(String key, String value) {
        SharedPreferences prefs = _context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, encrypt(value));
        // commit writes synchronously, blocking the caller until the file is updated. The key
        // names themselves are stored unencrypted.
        edit.commit();
    }

    public void savePreferences(String key, int value) {
        SharedPreferences prefs = _context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Numbers become text before encryption, e.g. 3 is stored as encrypt("3") and 1.5f as
        // encrypt("1.5"). The typed getters parse this text back.
        edit.putString(key, encrypt(value+""));
        edit.commit();
    }

    public void savePreferences(String key, boolean value) {
        SharedPreferences prefs = _context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, encrypt(value+""));
        edit.commit();
    }

    public void savePreferences(String key, float value) {
        SharedPreferences prefs = _context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, encrypt(value+""));
        edit.commit();
    }

    public void savePreferences(String key, double value) {
        SharedPreferences prefs = _context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, encrypt(value+""));
        edit.commit();
    }

    public void removePreferences(String key) {
        SharedPreferences prefs = _context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        edit.commit();
    }
    
    public void removeAllPreferences() {
        SharedPreferences prefs = _context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Clears every key in this file, including ones not written by this class.
        edit.clear();
        edit.commit();
    }

    /**
     * Encrypts a value for storage, salted with the device's ANDROID_ID.
     */
    protected String encrypt(String property) {
        try {
            // A null value is encrypted as zero bytes, so it reads back as an empty string.
            byte[] bytes = property != null ? property.getBytes(UTF8) : new byte[0];
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            // The key comes only from the fixed password. The salt and the iteration count of 20
            // are supplied at cipher init, and decrypt must use the same algorithm, salt and
            // count.
            SecretKey key = factory.generateSecret(new PBEKeySpec(SEKRIT));

            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            // The salt is the UTF-8 bytes of the ANDROID_ID text, read again on every call.
            pbeCipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(Settings.Secure.getString(_context.getContentResolver(),
                    Settings.Secure.ANDROID_ID).getBytes(UTF8), 20));
            // NO_WRAP keeps the ciphertext on one line. decrypt decodes with DEFAULT, which
            // accepts it.
            return new String(Base64.encode(pbeCipher.doFinal(bytes), Base64.NO_WRAP), UTF8);
        } catch (Exception e) {
            // Any crypto or encoding failure reaches the calling getter or setter as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Decrypts a stored value, salted with the device's ANDROID_ID.
     */
    protected String decrypt(String property) {
        try {
            byte[] bytes = property != null ? Base64.decode(property, Base64.DEFAULT) : new byte[0];
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey key = factory.generateSecret(new PBEKeySpec(SEKRIT));

            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            pbeCipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(Settings.Secure.getString(_context.getContentResolver(),
                    Settings.Secure.ANDROID_ID).getBytes(UTF8), 20));
            return new String(pbeCipher.doFinal(bytes), UTF8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
