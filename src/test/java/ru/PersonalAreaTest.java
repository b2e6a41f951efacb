/*
 * Drives HomeActivity under Robolectric against the local server that TestEnv starts, and checks
 * what a signed-in user sees: the name in the toolbar, the appointment list, appointment details
 * with copy and cancel, profile editing, photo upload and log-out. Tests that need an appointment
 * create it first through the server's REST API with book(), then call signIn(), which walks the
 * entrance, phone and PIN screens. signIn() then passes SignActivity's result back to HomeActivity
 * by hand. The field started always holds the intent of the latest activity started for result, so
 * each replayed result goes to the request that produced it.
 */
package ru;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import ru.database.DataRepository;
import ru.database.entitys.UserEntity;
import ru.ui.home.AppointmentInfoActivity;
import ru.ui.home.EditUserFragment;
import ru.ui.home.EntranceFragment;
import ru.ui.home.HomeActivity;
import ru.ui.home.UserInfoFragment;
import ru.ui.home.sign.SignActivity;
import ru.ui.home.sign.VerifyPinFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.TestEnv.click;
import static ru.TestEnv.freshPhone;
import static ru.TestEnv.shown;
import static ru.TestEnv.type;

/** The personal area of a signed-in user, its appointments and profile. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAreaTest {

    /**
     * Built fresh by setUp for every test; every helper finds and clicks views through this
     * activity.
     */
    private HomeActivity home;
    /**
     * Overwritten by signIn, open and choosePhoto; receiveResult must get this same intent, or
     * HomeActivity cannot match the result to its request.
     */
    private Intent started;

    @Before
    public void setUp() {
        // Starts the server on first use and points RestRepository at it, so it must run before
        // the activity is built and sends its first requests.
        TestEnv.server();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The entrance fragment appears only after startup work has run on the main looper, so the
        // test waits instead of checking at once.
        TestEnv.waitFor(() -> shown(home) instanceof EntranceFragment);
    }

    /** Signs in as the app does (entrance, phone, PIN); the personal area shows. */
    private void signIn(String phone) {
        // Registers the phone straight on the server, so the sign-in form finds a known number and
        // the title later shows the name given here.
        TestEnv.http("POST", "register?phone=" + phone, "{\"name\":\"Анна\",\"email\":\"anna@example.com\"}");
        click(home, R.id.btn_sign_in);
        // Robolectric does not launch started activities, so the test takes the intent from the
        // shadow and builds SignActivity from it by hand.
        started = shadowOf(home).getNextStartedActivityForResult().intent;
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, started).setup().get();
        type(sign, R.id.etphone, phone);
        click(sign, R.id.btn_post);
        TestEnv.waitFor(() -> shown(sign) instanceof VerifyPinFragment);
        // The PIN is read from the server for this phone, the same code the app checks against.
        type(sign, R.id.et_pin, TestEnv.server().pinFor(phone));
        click(sign, R.id.btn_post);
        TestEnv.waitFor(sign::isFinishing);
        // Replays SignActivity's result code and intent into HomeActivity, as the system would
        // when returning to it.
        shadowOf(home).receiveResult(started, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        // The non-empty title shows the user's data has reached the toolbar, not just that the
        // fragment was swapped in.
        TestEnv.waitFor(() -> shown(home) instanceof UserInfoFragment && !title().isEmpty());
    }

    /** The name the personal area shows ("" before it has one). */
    private String title() {
        CharSequence title = ((CollapsingToolbarLayout) home.findViewById(R.id.collapsing_toolbar)).getTitle();
        // getTitle can be null before any title is set; callers compare strings, so null becomes
        // "".
        return title == null ? "" : title.toString();
    }

    /** Books master 1 of salon 1 for haircut and styling at the first free time: "yyyy-MM-dd HHmm". */
    private static String book(String phone) {
        // Each element of the slots answer is a day object with a date and a schedule_allow_order
        // array of times; days with an empty array are skipped.
        for (JsonElement day : new JsonParser().parse(TestEnv.http("GET", "slots?salon=1&services=1,2&master=1", null))
                .getAsJsonArray()) {
            JsonArray times = day.getAsJsonObject().getAsJsonArray("schedule_allow_order");
            if (times.size() > 0) {
                // The day and its first time are joined with a space, so the hour sits at indexes
                // 11–12 and the minutes start at 13; the tests slice them out there.
                String date = day.getAsJsonObject().get("date").getAsString() + " " + times.get(0).getAsString();
                // Books on the server for the given phone, so the booking is already there when
                // that phone signs in.
                TestEnv.http("POST", "appointments", "{\"salon\":1,\"sex\":\"M\",\"date\":\"" + date
                        + "\",\"master\":{\"id\":1},\"services\":[1,2],\"phone\":\"" + phone
                        + "\",\"name\":\"Анна\",\"email\":\"anna@example.com\",\"comment\":\"\"}");
                return date;
            }
        }
        // Reached when the server returns no days or every day has an empty time list.
        throw new AssertionError("no free time");
    }

    /** The appointment items of the list once it shows count of them. */
    private RecyclerView appointments(int count) {
        RecyclerView rv = home.findViewById(R.id.rv);
        // getChildCount counts attached item views, not adapter items, so the wait needs the exact
        // count of views laid out.
        TestEnv.waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getChildCount() == count);
        return rv;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the item: AppointmentInfoActivity opens with what UserInfoFragment gave it. */
    private AppointmentInfoActivity open(View item) {
        // The click starts AppointmentInfoActivity for result from HomeActivity; started is
        // replaced so a later receiveResult answers this request.
        item.performClick();
        started = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AppointmentInfoActivity.class, started).setup().get();
    }

    @Test
    public void personalAreaShowsNameAndComingAppointment() {
        // A fresh phone has no other bookings, so the list below holds exactly the one made here.
        String phone = freshPhone();
        String date = book(phone);
        signIn(phone);
        assertEquals("Анна", title());
        View item = appointments(1).getChildAt(0);
        // The hour is substring(11, 13) and the minutes substring(13), so a booked time of 1030 is
        // expected as 10:30.
        assertEquals("Ждём вас в " + date.substring(11, 13) + ":" + date.substring(13), text(item, R.id.tv_time));
        assertEquals("Салон на Тверской", text(item, R.id.tv_salon));
        // rl stays hidden while there is an appointment; the cancel test sees it become visible
        // once the list is empty.
        assertEquals(View.GONE, home.findViewById(R.id.rl).getVisibility());
    }

    @Test
    public void comingAppointmentDetailsAndCancel() throws Exception {
        String phone = freshPhone();
        String date = book(phone);
        signIn(phone);
        AppointmentInfoActivity info = open(appointments(1).getChildAt(0));
        View root = info.getWindow().getDecorView();
        // Parses with Locale.ROOT so the booked string reads the same whatever the default locale
        // is.
        Date day = new SimpleDateFormat("yyyy-MM-dd HHmm", Locale.ROOT).parse(date);
        // The expected day and month are formatted at test time with Android's DateFormat, so the
        // check follows the runtime locale instead of fixed text.
        assertEquals(DateFormat.format("dd", day).toString(), text(root, R.id.tv_day));
        assertEquals(DateFormat.format("MMMM", day).toString(), text(root, R.id.tv_month));
        assertEquals("Ждём вас в " + date.substring(11, 13) + ":" + date.substring(13), text(root, R.id.tv_time));
        assertEquals("Стрижка женская/Укладка", text(root, R.id.tv_services));
        assertEquals("Мастер: Ирина Смирнова", text(root, R.id.tv_master));
        assertEquals("Москва, ул. Тверская, 12", text(root, R.id.tv_address));
        assertEquals("+7 (495) 123-45-67", text(root, R.id.tv_phone));

        // Tapping the address block puts the address on the clipboard, read back here through the
        // clipboard service.
        click(info, R.id.cl_address);
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Москва, ул. Тверская, 12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Cancelling asks for confirmation; the positive button of the latest dialog confirms it.
        click(info, R.id.btn_go_main);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestEnv.waitFor(info::isFinishing);
        // Only after the result is replayed does HomeActivity reload, showing rl and hiding the
        // list.
        shadowOf(home).receiveResult(started, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        TestEnv.waitFor(() -> home.findViewById(R.id.rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rv).getVisibility());
    }

    @Test
    public void pastVisitShowsYouVisitedAndNoCancel() {
        signIn("9123456789"); // the seed customer: a visit ten days ago at 11:00 and a coming one
        RecyclerView rv = home.findViewById(R.id.rv);
        // Waits on the adapter's count, not on child views, because older items may not be laid
        // out yet.
        TestEnv.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        int oldest = rv.getAdapter().getItemCount() - 1; // newest first
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the test
        // scrolls first and then waits for a holder.
        rv.scrollToPosition(oldest);
        TestEnv.waitFor(() -> rv.findViewHolderForAdapterPosition(oldest) != null);
        View past = rv.findViewHolderForAdapterPosition(oldest).itemView;
        // In the list a past visit shows its services joined by a comma, while the details screen
        // shows the visit's time.
        assertEquals("Вы были у нас: Стрижка женская,Укладка", text(past, R.id.tv_time));
        AppointmentInfoActivity info = open(past);
        // A past visit hides both the cancel button and the advice block.
        assertEquals(View.GONE, info.findViewById(R.id.btn_go_main).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.cl_advice).getVisibility());
        assertEquals("Вы были у нас: 11:00", text(info.getWindow().getDecorView(), R.id.tv_time));
    }

    /** Opens the profile editor from the personal area's button, filled from the stored user. */
    private void edit() {
        click(home, R.id.fab);
        TestEnv.waitFor(() -> shown(home) instanceof EditUserFragment
                && text(home.getWindow().getDecorView(), R.id.namelTextInputEditText).equals("Анна"));
    }

    @Test
    public void editedNameShowsInPersonalArea() {
        signIn(freshPhone());
        edit();
        // With an empty name, save sets the error on the layout instead of leaving the editor;
        // click has already run the looper once, so the test asserts at once.
        type(home, R.id.namelTextInputEditText, "");
        click(home, R.id.btn_save);
        assertEquals(home.getString(R.string.error_empty_name),
                ((TextInputLayout) home.findViewById(R.id.nameTextInputLayout)).getError());
        type(home, R.id.namelTextInputEditText, "Анна Петрова");
        click(home, R.id.btn_save);
        // After a valid save the personal area comes back showing the new name as its title.
        TestEnv.waitFor(() -> shown(home) instanceof UserInfoFragment && title().equals("Анна Петрова"));
    }

    /** Picks item of the photo dialog and answers the activity it starts with data. */
    private void choosePhoto(int item, Intent data) {
        click(home, R.id.iv_user);
        // The photo choice is a list dialog; the tests use item 0 for the gallery and item 1 for
        // the camera.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a null view still fires the list's item listener for that
        // position.
        dialog.getListView().performItemClick(null, item, item);
        started = shadowOf(home).getNextStartedActivityForResult().intent;
        // Answers with RESULT_OK and the given data: a content URI for the gallery, a bitmap under
        // the data extra for the camera.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, data);
    }

    /**
     * Waits until EditUserFragment shows the uploaded photo, goes back to the personal area
     * (which stores the user as the server has it): width x height of the stored user's photo.
     */
    private String uploadedPhotoSize() throws IOException {
        // tv_user_icon is hidden once a photo is shown, which marks the upload as done.
        TestEnv.waitFor(() -> home.findViewById(R.id.tv_user_icon).getVisibility() == View.GONE);
        click(home, R.id.btn_back);
        // A one-element array lets the callback lambda hand its value out.
        String[] photo = new String[1];
        TestEnv.waitFor(() -> {
            // Asked again on every turn; photo[0] stays null or empty until the stored user has a
            // photo.
            DataRepository.getInstance().getUserObject(u -> photo[0] = ((UserEntity) u).getPhoto());
            return photo[0] != null && !photo[0].isEmpty();
        });
        // Downloads the photo from the URL the stored user holds and decodes it to read its size.
        BufferedImage image = ImageIO.read(new URL(photo[0]));
        return image.getWidth() + "x" + image.getHeight();
    }

    @Test
    public void photoFromGalleryIsScaledAndBecomesUserPhoto() throws IOException {
        signIn(freshPhone());
        edit();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 1024x768 PNG; the expected 512x384 is half of each side, with the 4:3 shape
        // kept.
        ImageIO.write(new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Robolectric's content resolver serves these bytes for the URI, so the app reads the PNG
        // as if from the gallery.
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        choosePhoto(0, new Intent().setData(uri));
        assertEquals("512x384", uploadedPhotoSize());
    }

    @Test
    public void photoFromCameraBecomesUserPhoto() throws IOException {
        signIn(freshPhone());
        edit();
        // A 200x100 bitmap in the data extra, the shape a camera result takes here; the expected
        // size is unchanged.
        choosePhoto(1, new Intent().putExtra("data", Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        assertEquals("200x100", uploadedPhotoSize());
    }

    @Test
    public void logOutEmptiesDatabaseAndShowsEntrance() {
        signIn(freshPhone());
        edit();
        // Log-out asks for confirmation; the positive button of the latest dialog confirms it.
        click(home, R.id.btn_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestEnv.waitFor(() -> shown(home) instanceof EntranceFragment);
        // Starts as a non-null marker, so the wait can tell a null answer from no answer yet.
        Object[] user = {"not read"};
        DataRepository.getInstance().getUserObject(u -> user[0] = u);
        // The user is read once, so the wait passes only when that single callback delivers null.
        TestEnv.waitFor(() -> user[0] == null);
    }
}
