/*
 * Reads and writes single typed values in SharedPreferences. The key serves as both the
 * preferences file name and the entry key, so each key lives in its own private file. Writes
 * choose a typed put from the value's runtime class, then go through a nested helper that calls
 * apply, finding it by reflection first.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtil {

  /**
   * 获取保存的数据
   */
  public static Object getPreference(Context context, String key, Object defaultObject) {
    Object obj = null;
    // A null context returns null instead of throwing. A default of any type other than the five
    // handled below, including a null default, also returns null.
    if (context == null) return obj;
    String name = key;
    SharedPreferences preferences = context.getSharedPreferences(name, context.MODE_PRIVATE);
    // The default's runtime class picks the getter, so pass 0L rather than 0 to read a long entry.
    if (defaultObject instanceof String) {
      obj = preferences.getString(key, (String) defaultObject);
    } else if (defaultObject instanceof Integer) {
      obj = preferences.getInt(key, (Integer) defaultObject);
    } else if (defaultObject instanceof Boolean) {
      obj = preferences.getBoolean(key, (Boolean) defaultObject);
    } else if (defaultObject instanceof Float) {
      obj = preferences.getFloat(key, (Float) defaultObject);
    } else if (defaultObject instanceof Long) {
      obj = preferences.getLong(key, (Long) defaultObject);
    }
    return obj;
  }


  /**
   * 保存 SharedPreference
   */
  public static void putPreference(Context context, String key, Object object) {
    String name = key;
    SharedPreferences preferences = context.getSharedPreferences(name, context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    if (object instanceof String) {
      editor.putString(key, (String) object);
    } else if (object instanceof Integer) {
      editor.putInt(key, (Integer) object);
    } else if (object instanceof Boolean) {
      editor.putBoolean(key, (Boolean) object);
    } else if (object instanceof Float) {
      editor.putFloat(key, (Float) object);
    } else if (object instanceof Long) {
      editor.putLong(key, (Long) object);
    } else {
      editor.putString(key, object.toString());
    }
    EditorApplier.applyEditor(editor);
  }


  /**
   * Looks up Editor.apply by reflection once, when the class initializes. If the reflective call
   * is unavailable or fails, it calls apply directly.
   */
  private static class EditorApplier {

    public static void applyEditor(SharedPreferences.Editor editor) {
      try {
        if (applyMethod != null) {
          applyMethod.invoke(editor);
          return;
        }
      } catch (IllegalArgumentException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
      editor.apply();
    }

    private static Method findApplyMethod() {
      try {
        return SharedPreferences.Editor.class.getMethod("apply");
      } catch (NoSuchMethodException e) {
      }
      return null;
    }

    private static final Method applyMethod = findApplyMethod();
  }

}
