/*
 * Checks under Robolectric that the app's generated resource table is consistent and that its
 * layouts inflate into the expected widget types. One application context and its Resources serve
 * every test. The tests are independent, so their order does not matter. The layout checks find
 * each child by id and check its class through a small helper.
 */
package com.beldafen.zhuanquanquan;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Robolectric's application context, whose package name prefixes every expected resource name.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // Each nested class of R is one resource type, and its simple name gives the type part of
        // the full resource name.
        for (Class<?> type : R.class.getClasses()) {
            for (Field f : type.getFields()) {
                // The fields are static ints, so a null receiver reads them; for example, a field
                // app_name in R.string must map back to package:string/app_name.
                int id = f.getInt(null);
                assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + f.getName(), res.getResourceName(id));
                // Drawables are also loaded, so an id that resolves to no loadable image fails,
                // with the field name as the message.
                if (type == R.drawable.class) assertNotNull(f.getName(), res.getDrawable(id, null));
            }
        }
    }

    @Test
    public void appIsLabelledWithAppName() {
        assertEquals(res.getString(R.string.app_name), context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }

    @Test
    public void layoutsInflate() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root of this layout must itself be an ImageView.
        assertTrue(inflater.inflate(R.layout.tb_munion_aditem, null) instanceof ImageView);

        View dialog = inflater.inflate(R.layout.umeng_update_dialog, null);
        assertEquals(R.id.umeng_update_frame, dialog.getId());
        has(dialog, R.id.umeng_update_wifi_indicator, ImageView.class);
        has(dialog, R.id.umeng_update_id_close, Button.class);
        has(dialog, R.id.umeng_update_content, TextView.class);
        has(dialog, R.id.umeng_update_id_check, CheckBox.class);
        has(dialog, R.id.umeng_update_id_ok, Button.class);
        has(dialog, R.id.umeng_update_id_cancel, Button.class);
        has(dialog, R.id.umeng_update_id_ignore, Button.class);

        // This layout is built through RemoteViews, so only view classes that RemoteViews accepts
        // will apply; the FrameLayout is just the parent passed to apply.
        View note = new RemoteViews(context.getPackageName(), R.layout.umeng_common_download_notification)
                .apply(context, new FrameLayout(context));
        has(note, R.id.umeng_common_icon_view, ImageView.class);
        has(note, R.id.umeng_common_notification_controller, LinearLayout.class);
        has(note, R.id.umeng_common_rich_notification_continue, Button.class);
        has(note, R.id.umeng_common_rich_notification_cancel, Button.class);
        has(note, R.id.umeng_common_notification, LinearLayout.class);
        has(note, R.id.umeng_common_title, TextView.class);
        has(note, R.id.umeng_common_progress_text, TextView.class);
        has(note, R.id.umeng_common_progress_bar, ProgressBar.class);
    }

    private static void has(View root, int id, Class<?> type) {
        // isInstance is false for null, so a missing id fails the same way as a wrong class, with
        // the class name as the message.
        assertTrue(type.getSimpleName(), type.isInstance(root.findViewById(id)));
    }
}
