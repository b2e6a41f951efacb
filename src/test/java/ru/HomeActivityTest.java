/*
 * Checks HomeActivity's start screen, its bottom navigation tabs and their colours, the ToolBar
 * title, and the call flow. Each test builds a fresh activity after TestEnv.server() and polls
 * with TestEnv.waitFor, because fragment switches and dialogs appear after the click. The call
 * test plays the system's permission request back as an activity result. It then reads the number
 * from salons_number_phone at the index chosen in the salons dialog.
 */
package ru;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import ru.ui.home.EntranceFragment;
import ru.ui.home.HomeActivity;
import ru.ui.home.HomeFragment;
import ru.ui.home.UserInfoFragment;
import ru.ui.home.photos.GalleryAlbumFragment;
import ru.ui.view.ToolBar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static ru.TestEnv.shown;
import static ru.TestEnv.title;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    private static BottomNavigationView navigation(HomeActivity activity) {
        return activity.findViewById(R.id.bottom_navigation);
    }

    /**
     * The click changes the selection after the click returns, so the helper waits until the
     * selected id matches.
     */
    private static void clickTab(HomeActivity activity, int item) {
        navigation(activity).findViewById(item).performClick();
        TestEnv.waitFor(() -> navigation(activity).getSelectedItemId() == item);
    }

    /**
     * Compares the item background resource id, the checked text colour and the default icon tint
     * with the given colour state list resource.
     */
    private static void assertColours(HomeActivity activity, int background, int states) {
        BottomNavigationView navigation = navigation(activity);
        ColorStateList expected = activity.getResources().getColorStateList(states);
        int[] checked = {android.R.attr.state_checked};
        assertEquals(background, navigation.getItemBackgroundResource());
        assertEquals(expected.getColorForState(checked, 0), navigation.getItemTextColor().getColorForState(checked, 0));
        assertEquals(expected.getDefaultColor(), navigation.getItemIconTintList().getDefaultColor());
    }

    @Test
    public void toolBarMadeInCodeOrWithATitleAttributeShowsItsTitle() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ToolBar inCode = new ToolBar(activity);
        inCode.setTitle("Салоны");
        // The ToolBar made in code is measured and laid out at 480 by 56 before its title is read.
        // The one built from an attribute set is read without layout.
        inCode.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        inCode.layout(0, 0, 480, 56);
        assertEquals("Салоны", title(inCode));
        ToolBar inflated = new ToolBar(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Мастера").build());
        assertEquals("Мастера", title(inflated));
    }

    @Test
    public void firstStartShowsEntranceOnMyServicesTab() {
        // With no stored user, the entrance screen opens on the my-services tab.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestEnv.waitFor(() -> shown(activity) instanceof EntranceFragment);
        assertEquals(R.id.action_my_services, navigation(activity).getSelectedItemId());
    }

    @Test
    public void startWithStoredUserShowsHomeOnServicesTab() {
        TestEnv.storeUser(TestEnv.freshPhone());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestEnv.waitFor(() -> shown(activity) instanceof HomeFragment);
        assertEquals(R.id.action_services, navigation(activity).getSelectedItemId());
    }

    @Test
    public void tabsShowTheirScreensInTheirColours() {
        TestEnv.storeUser(TestEnv.freshPhone());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestEnv.waitFor(() -> shown(activity) instanceof HomeFragment);
        assertColours(activity, R.color.navigation_home, R.color.state_menu_home);

        clickTab(activity, R.id.action_my_services);
        TestEnv.waitFor(() -> shown(activity) instanceof UserInfoFragment);
        assertColours(activity, R.color.navigation_lk, R.color.state_menu_lk);

        clickTab(activity, R.id.action_services);
        TestEnv.waitFor(() -> shown(activity) instanceof HomeFragment);
        assertColours(activity, R.color.navigation_home, R.color.state_menu_home);

        // The photo tab is expected to use the same colours as the my-services tab.
        clickTab(activity, R.id.action_photo);
        TestEnv.waitFor(() -> shown(activity) instanceof GalleryAlbumFragment);
        assertColours(activity, R.color.navigation_lk, R.color.state_menu_lk);
    }

    /** Chooses the second salon in the salons' dialog now shown. */
    private static Dialog chooseSecondSalon(HomeActivity activity) {
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The dialog rows must match the salons_name_phone array in count, and row 1 must match in
        // text.
        String[] names = activity.getResources().getStringArray(R.array.salons_name_phone);
        assertEquals(names.length, list.getCount());
        assertEquals(names[1], list.getItemAtPosition(1));
        // The row view, position and id are passed as a real tap would pass them.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        TestEnv.waitFor(() -> !dialog.isShowing());
        return dialog;
    }

    /** Answers the system's CALL_PHONE request as the user would. */
    private static void answerPermission(ShadowActivity shadow, int result) {
        // The runtime request appears as a started activity with ACTION_REQUEST_PERMISSIONS. It
        // must ask for CALL_PHONE only.
        Intent request = shadow.getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, names);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded before the result is delivered, so any permission check made
            // while handling the result sees it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        TestEnv.waitFor(() -> true);
    }

    @Test
    public void callAsksForPermissionThenCallsTheChosenSalon() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestEnv.waitFor(() -> shown(activity) instanceof EntranceFragment);
        clickTab(activity, R.id.action_services);
        TestEnv.waitFor(() -> shown(activity) instanceof HomeFragment);
        ShadowActivity shadow = shadowOf(activity);

        // refused: nothing more happens
        activity.findViewById(R.id.btn_call).performClick();
        Dialog first = chooseSecondSalon(activity);
        answerPermission(shadow, PackageManager.PERMISSION_DENIED);
        // After refusal no new dialog appears and no activity is started.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertNull(shadow.getNextStartedActivity());

        // asked again and granted: the list comes back and the chosen salon is called
        activity.findViewById(R.id.btn_call).performClick();
        chooseSecondSalon(activity);
        answerPermission(shadow, PackageManager.PERMISSION_GRANTED);
        // After the grant the salon list is shown again, and a salon must be chosen once more
        // before the call starts.
        chooseSecondSalon(activity);
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        String number = activity.getResources().getStringArray(R.array.salons_number_phone)[1];
        // The call URI is "tel:" followed by the number at the chosen index 1.
        assertEquals("tel:" + number, call.getDataString());
    }
}
