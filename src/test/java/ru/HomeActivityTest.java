package ru;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.ui.home.EntranceFragment;
import ru.ui.home.HomeActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    private static Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void firstStartShowsEntranceOnMyServicesTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestEnv.waitFor(() -> shown(activity) instanceof EntranceFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.action_my_services, navigation.getSelectedItemId());
    }
}
