/*
 * Runs the booking step where the user picks a date, a master and a time. onCreateView binds the
 * views and builds the calendar strip, the master carousel and the slot grid. Then init either
 * fetches the masters for the chosen services and date, or shows the master already stored in
 * appointmentData and clicks that master's first working day. A date tap or a carousel change goes
 * to onItemChanged, which fills in the master's details and requests slots. The reply either fills
 * the grid or, for a day with no free times, shows buttons that jump to the nearest bookable date.
 * Picking a time saves the shared dateItem and masterInfo into appointmentData and opens
 * ContactsFragment.
 */
package ru.ui.servicesign;

import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.victor.loading.rotate.RotateLoading;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.List;

import ru.BaseFragment;
import ru.DateUtils;
import ru.R;
import ru.enums.Choose;
import ru.ixtero.RestRepository;
import ru.ixtero.model.DateItem;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.masterinfo.MasterInfo;
import ru.ixtero.model.masterinfo.Slot;
import ru.ui.adapter.CalendarAdapter;
import ru.ui.adapter.MasterAdapter;
import ru.ui.adapter.ScheduleAdapter;
import ru.ui.adapter.utils.ItemOffsetDecoration;

/**
 * Serves as the listener for the calendar, the carousel, the slot grid, the master adapter and the
 * near-date buttons, so every callback below reads and updates the same dateItem and masterInfo.
 */
public class MasterSelectionFragment extends BaseFragment implements CalendarAdapter.onClickListener,
        DiscreteScrollView.OnItemChangedListener, ScheduleAdapter.onClickListener, MasterAdapter.onClickListener, View.OnClickListener {

    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    @BindView(R.id.master_view)
    DiscreteScrollView masterView;
    @BindView(R.id.rv_schedule)
    RecyclerView rvSchedule;
    @BindView(R.id.cl_near_date)
    ConstraintLayout clNear;
    @BindView(R.id.btn_near_master)
    Button btnNearMaster;
    @BindView(R.id.btn_near_all_masters)
    Button btnNearAllMaster;
    @BindView(R.id.containerMaster)
    NestedScrollView containerMaster;
    @BindView(R.id.tv_master_name)
    TextView tvMasterName;
    @BindView(R.id.tv_master_type)
    TextView tvMasterType;
    @BindView(R.id.tv_services)
    TextView tvServices;
    @BindView(R.id.tv_service_info)
    TextView tvServiceInfo;
    @BindView(R.id.tv_master_emty)
    TextView tvMasterEmty;
    @BindView(R.id.tv_near_master)
    TextView tvNearMaster;
    @BindView(R.id.tv_near_all_masters)
    TextView tvNearAllMasters;
    @BindView(R.id.rotateloading)
    RotateLoading rotateLoading;
    @BindView(R.id.btn_instagram)
    ConstraintLayout btnInstagram;

    /**
     * Carousel item transition duration in milliseconds, passed to setItemTransitionTimeMillis.
     */
    public static final Integer TRANSITION_TIME = 150;
    CalendarAdapter calendarAdapter;
    private MasterAdapter masterAdapter;
    private ScheduleAdapter scheduleAdapter;
    /**
     * Set only by onItemChanged and null until a master is shown; read when a time is picked and
     * when the Instagram link opens.
     */
    private MasterInfo masterInfo; //текущий выбранный мастер, чтобы запомнить
    /**
     * Starts as the calendar's current date and is replaced on each date tap; its time is filled
     * in when a slot is picked.
     */
    DateItem dateItem; //выбранная дата
    /**
     * Kept so the next slot request can detach its observers, which stops a late reply for an
     * older master or date from refilling the grid.
     */
    private LiveData<ObjectResponse> slotsData; //запрос расписания, ответ которого ждём

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master_selection, container, false);
        ButterKnife.bind(this, view);
        // The order matters: initCalendarRecyclerView sets dateItem and calendarAdapter, and init
        // reads both, together with masterAdapter, so init must run last.
        initCalendarRecyclerView();
        initMasterRecyclerView();
        initScheduleRecyclerView();
        initListeners();
        init();
        tvServices.setText(appointmentData.getSelectServicesString());
        return view;
    }

    private void init() {
        // In service mode the master list depends on the date, so it is fetched for the initial
        // dateItem. In master and repeat modes the master is already known, and the calendar is
        // limited to that master's working days.
        switch (appointmentData.getChoose()) {
            case service:
                // Observing with this ties the callback to the fragment's lifecycle, so replies
                // stop once the fragment is destroyed.
                RestRepository.getInstance().getMasters(appointmentData.getCurrentSalon().getId(),
                        appointmentData.getSelectServicesIds(), dateItem.getDateForRest(), null).observe(this, this::setData);
                break;
            case master:
                masterAdapter.setData(appointmentData.getCurrentMaster()); //вытаскиваем сохраненного ранее мастера
                calendarAdapter.setDisableDays(appointmentData.getCurrentMaster().getWorkingDays()); // задаем массив дат, в которые он работает
                masterChooseInit();
                break;
            // Repeat does the same as master; the fall-through into default adds nothing.
            case repeat:
                masterAdapter.setData(appointmentData.getCurrentMaster()); //вытаскиваем сохраненного ранее мастера
                calendarAdapter.setDisableDays(appointmentData.getCurrentMaster().getWorkingDays()); // задаем массив дат, в которые он работает
                masterChooseInit();
            default:
                break;
        }

    }

    /**
     * Находит первую доступную дату для выбранного мастера
     */
    private void masterChooseInit() {
        // Walks the calendar dates in order and clicks the first one in the master's working days,
        // compared by their REST date strings. For example, if positions 0 and 1 are off days and
        // 2 is a working day, position 2 is clicked. If no date matches, nothing is selected.
        for (int i = 0; i < calendarAdapter.getDateItems().size(); i++) {
            if (appointmentData.getCurrentMaster().getWorkingDays().contains(calendarAdapter.getDateItems().get(i).getDateForRest())) {
                int position = calendarAdapter.getPositionItem(calendarAdapter.getDateItems().get(i).getDateForRest());
                setCalendarItem(position);
                return;
            }
        }
    }

    /**
     * Выставляет нужную (position) дату в календаре и "кликает" на нее
     *
     * @param position
     */

    private void setCalendarItem(int position) {
        // Scrolls first, because a view holder exists only for a laid-out item; the lookup is
        // delayed 500 ms so the scroll can finish.
        rvCalendar.scrollToPosition(position);
        new Handler().postDelayed(() -> {
            // The view may be destroyed while the delay runs; stop then, so nothing touches a dead
            // view.
            if (getView() == null) return;
            RecyclerView.ViewHolder viewHolder = rvCalendar.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                // Triggers the item's own click handling, the same path a user tap takes.
                viewHolder.itemView.performClick();
            } else {
                // The holder is not bound yet, so it retries after another 500 ms and keeps doing
                // so until it appears or the view is gone.
                setCalendarItem(position);
            }
        }, 500);
    }

    private void initListeners(){
        // The near-date buttons go through onClick(View); the Instagram views are wired separately
        // by @OnClick.
        btnNearAllMaster.setOnClickListener(this);
        btnNearMaster.setOnClickListener(this);
    }

    /**
     * RecyclerView с календарем, выделяем данные дни недели, т. к. у некоторых выбор ограничен
     */
    private void initCalendarRecyclerView() {
        calendarAdapter = new CalendarAdapter(appointmentData.getChoose(), this);
        // Snaps each fling to the nearest calendar item.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvCalendar);
        rvCalendar.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));
        rvCalendar.setHasFixedSize(true);
        rvCalendar.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rvCalendar.setAdapter(calendarAdapter);
        // Every scroll refreshes the activity title to the month of the visible dates.
        rvCalendar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setTitleForCalendar();
            }

        });
        // Sets the initial selected date, which init uses for the first master request.
        dateItem = calendarAdapter.getCurrentDate();
    }

    /**
     * RecyclerView, в котором выбираем сотрудника
     * Выбранный сотрудник отображается в центре
     */
    private void initMasterRecyclerView() {
        masterAdapter = new MasterAdapter(this);
        masterView.setOrientation(DSVOrientation.HORIZONTAL);
        // Side items shrink to 70% while the centred one stays full size.
        masterView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build());
        masterView.setItemTransitionTimeMillis(TRANSITION_TIME);
        // Each centring of a new master calls onCurrentItemChanged.
        masterView.addOnItemChangedListener(this);
        masterView.setAdapter(masterAdapter);
    }

    /**
     * Выставляем нужный отступ от краев экрана для RecyclerView c часами и минутами
     */
    private void initScheduleRecyclerView() {
        scheduleAdapter = new ScheduleAdapter(this);
        rvSchedule.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvSchedule.addItemDecoration(
                new ItemOffsetDecoration(getContext(), R.dimen.category_spacing, true));
        // This grid manager replaces the linear one set above, so slots are laid out four per row.
        rvSchedule.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvSchedule.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rvSchedule.setHasFixedSize(true);
        rvSchedule.setAdapter(scheduleAdapter);
    }

    /**
     * Вытаскиваемм по выбранной дате мастеров, соответствующих услугам, которые выбрал пользователь
     * @param response
     */
    private void setData(ObjectResponse response) {
        // LOADING shows the progress bar and ERROR shows a toast. A SUCCESS reply is used only if
        // it is of type GET_MASTERS and carries an object; any other type is ignored.
        switch (response.getNetworkStatus()) {
            case LOADING:
                showProgressBar();
                break;
            case SUCCESS:
                hideProgressBar();
                switch (response.getTypeResponse()) {
                    case GET_MASTERS:
                        if (response.getObject() != null)
                            setMasters(response);
                        return;
                }
                break;
            case ERROR:
                hideProgressBar();
                showToast(R.string.network_error);
                break;
        }
    }

    /**
     * Hides the grid while loading so slots of the previous date or master don't stay visible. On
     * success, updateScheduleGrid chooses between the grid and the near-date panel.
     */
    private void setSlots(ObjectResponse response) {
        switch (response.getNetworkStatus()) {
            case LOADING:
                showLoading();
                rvSchedule.setVisibility(View.GONE);
                break;
            case SUCCESS:
                hideLoading();
                if (response.getObject() != null)
                    updateScheduleGrid(response);
                break;
            case ERROR:
                hideLoading();
                showToast(R.string.network_error);
                break;
        }
    }

    /**
     * Показываем выполнение запроса на бэк
     */
    private void showLoading() {
        // The indicator is shared by the slot request and both nearest-date requests; the guard
        // avoids restarting the animation when it is already running.
        if (rotateLoading.getVisibility() == View.GONE) {
            rotateLoading.setVisibility(View.VISIBLE);
            rotateLoading.start();
        }
    }

    /**
     * Скрываем выполнение запроса на бэк
     */
    private void hideLoading() {
        if (rotateLoading.getVisibility() != View.GONE) {
            rotateLoading.setVisibility(View.GONE);
        }
    }

    private void setMasters(ObjectResponse response) {
        // The unchecked cast relies on the response type GET_MASTERS checked in setData. The date
        // goes with the list to the adapter.
        List<MasterInfo> masters = (List<MasterInfo>) response.getObject();
        if (masters == null)
            return;
        masterAdapter.setData(masters, dateItem);
    }

    /**
     * Под название месяца подставляем текущую дату календаря
     */
    private void setTitleForCalendar() {
        LinearLayoutManager llm = (LinearLayoutManager) rvCalendar.getLayoutManager();
        // Uses the item three places after the first fully visible one; if positions 10 to 16 are
        // fully visible, the month of position 13 becomes the title. "LLLL" formats the
        // stand-alone full month name.
        CharSequence textTitle = DateFormat.format("LLLL", calendarAdapter.dateItems.get(llm.findFirstCompletelyVisibleItemPosition() + 3).getDate());
        getActivity().setTitle(textTitle);
    }

    /**
     * Выбираем дату в RecyclerView c календарем
     * @param dateItem - выбранная дата
     */
    @Override
    public void onChecked(DateItem dateItem) {
        // Must be stored before the switch, since onItemChanged leads to updateSlots, which reads
        // this field.
        this.dateItem = dateItem;
        getActivity().setTitle(DateFormat.format("LLLL", this.dateItem.getDate()));
        // In service mode the masters are fetched again for the new date. In master and repeat
        // modes the same master is shown again, which re-requests slots for the new date.
        switch (appointmentData.getChoose()) {
            case service:
                RestRepository.getInstance().getMasters(appointmentData.getCurrentSalon().getId(),
                        appointmentData.getSelectServicesIds(), dateItem.getDateForRest(), null).observe(this, this::setData);
                break;
            case master:
                onItemChanged(appointmentData.getCurrentMaster()); //при выборе новой даты обновляеи данных по мастеру
                break;
            case repeat:
                onItemChanged(appointmentData.getCurrentMaster()); //при выборе новой даты обновляеи данных по мастеру
            default:
                break;
        }

    }

    /**
     * Выбор времени для записи
     * @param time
     */
    @Override
    public void onChecked(String time) {
        // The time goes onto the shared dateItem. masterInfo is the master last shown by
        // onItemChanged, so the booking uses whoever is centred or fixed.
        dateItem.setTime(time);
        appointmentData.setDateItem(dateItem);
        appointmentData.setCurrentMaster(masterInfo);
        updateAppointmentData();
        showFragment(new ContactsFragment(), getString(R.string.contacts_title), true, true);

    }

    @Override
    public void onClick(View v) {
        // Button text holds a date in UI format set by the nearest-date lookups. It is converted
        // back with DateUtils.getDateFoApi because the calendar looks dates up by that form. Empty
        // text means no date was found.
        switch (v.getId()) {
            case R.id.btn_near_all_masters:
                if (!TextUtils.isEmpty(btnNearAllMaster.getText().toString())) {
                    setDateOnCalendar(DateUtils.getDateFoApi(btnNearAllMaster.getText().toString()));
                }
                break;
            case R.id.btn_near_master:
                if (!TextUtils.isEmpty(btnNearMaster.getText().toString())) {
                    setDateOnCalendar(DateUtils.getDateFoApi(btnNearMaster.getText().toString()));
                }
                break;
        }
    }

    @OnClick({R.id.btn_instagram, R.id.iv_instagram, R.id.tv_instagram})
    public void onInstagrammClick(){
        // Opens the master's Instagram value as a URI with ACTION_VIEW; the button is visible only
        // when that value is non-empty.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(masterInfo.getInstagram()));
        startActivity(i);
    }

    /**
     * Выбираем нужную дату в календаре
     * @param date
     */
    private void setDateOnCalendar(String date) {
        // A null position means the date is not in the calendar, and nothing happens. Unlike
        // setCalendarItem, there is one attempt after 500 ms and no retry.
        Integer index = calendarAdapter.getPositionItem(date);
        if (index == null) return;
        rvCalendar.getLayoutManager().scrollToPosition(index);
        new Handler().postDelayed(() -> {
            RecyclerView.ViewHolder viewHolder = rvCalendar.findViewHolderForAdapterPosition(index);
            if (viewHolder != null) viewHolder.itemView.performClick();
        }, 500);
    }

    /**
     * Выставляем информацию у текущего выбранного мастера
     */
    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
        // With masters present, the centred one is shown and its slots are loaded. An empty list
        // hides the details and shows the empty message instead.
        if (masterAdapter.getItemCount() != 0) {
            onItemChanged(masterAdapter.getItem(position));
            containerMaster.setVisibility(View.VISIBLE);
            tvMasterEmty.setVisibility(View.GONE);
            Log.d("MASTER", TextUtils.join("///", masterAdapter.getItem(position).getWorkingDays()));
        } else {
            containerMaster.setVisibility(View.INVISIBLE);
            tvMasterEmty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the carousel and by date taps in master and repeat modes. Each call records the
     * master and starts a fresh slot request.
     */
    private void onItemChanged(MasterInfo master) {
        masterInfo = master;
        tvMasterName.setText(master.getName());
        tvMasterType.setText(master.getProfessionName());
        setServicesTitle(master.getTypeId());
        if(TextUtils.isEmpty(master.getInstagram())){
            btnInstagram.setVisibility(View.GONE);
        }else {
            btnInstagram.setVisibility(View.VISIBLE);
        }
        updateSlots(master);
    }

    /**
     * Информация по выбранным услугам
     */
    private void setServicesTitle(int typeId) {
        // With a start price the price gets an "от" prefix. For 60 minutes and 1500, the text
        // reads "60 минут/от 1500 р" instead of "60 минут/1500 р".
        if (appointmentData.getStartPrice()) {
            tvServiceInfo.setText(appointmentData.getSelectServicesTimeForMaster(typeId) + " минут" + "/" + "от " + appointmentData.getSelectServicesPriceForMaster(typeId) + " р");
        } else {
            tvServiceInfo.setText(appointmentData.getSelectServicesTimeForMaster(typeId) + " минут" + "/" + appointmentData.getSelectServicesPriceForMaster(typeId) + " р");
        }
    }

    /**
     * Получаем текущее расписание мастера
     *
     * @param master
     */
    private void updateSlots(MasterInfo master) {
        // Falls back to the calendar's current date when no date has been set.
        if (dateItem == null) {
            dateItem = calendarAdapter.getCurrentDate();
        }
        // Only the newest slot request may update the grid, so observers of the previous one are
        // detached first.
        if (slotsData != null) slotsData.removeObservers(this);
        slotsData = RestRepository.getInstance().getSlots(appointmentData.getCurrentSalon().getId(), appointmentData.getSelectServicesIds(), master.getId(), dateItem.getDateForRest());
        slotsData.observe(this, this::setSlots);
    }

    /**
     * Обновляем информацию о расписании
     *
     * @param response
     */
    private void updateScheduleGrid(ObjectResponse response) {
        // The reply may hold several days, so the one whose date string equals the selected date
        // is picked. If that day is missing or has no allowed times, the near-date panel replaces
        // the grid.
        List<Slot> slots = (List<Slot>) response.getObject();
        Slot slot = null;
        for (Slot calendarSlot : slots) {
            if (calendarSlot.getDate().equals(dateItem.getDateForRest())) {
                slot = calendarSlot;
                break;
            }
        }
        if (slot == null || slot.getScheduleAllowOrder() == null || slot.getScheduleAllowOrder().size() == 0) {
            rvSchedule.setVisibility(View.GONE);
            clNear.setVisibility(View.VISIBLE);
            // Without a shown master, the master's nearest-date controls stay hidden.
            if (masterInfo != null) {
                getNearTimeForMaster(masterInfo);
            } else {
                tvNearMaster.setVisibility(View.GONE);
                btnNearMaster.setVisibility(View.GONE);
            }
            // The all-masters lookup runs only in service mode, where the user can still switch
            // masters.
            if (appointmentData.getChoose() == Choose.service) {
                getNearTimeForAllMasters();
            }
        } else {
            scheduleAdapter.setData(slot);
            rvSchedule.setVisibility(View.VISIBLE);
            clNear.setVisibility(View.GONE);
        }
    }

    /**
     * Получаем значения времени по выбранному мастеру
     *
     * @param master
     */

    private void getNearTimeForMaster(MasterInfo master) {
        // Passes no date, unlike updateSlots, and scans the reply for a bookable day.
        RestRepository.getInstance().getSlots(appointmentData.getCurrentSalon().getId(), appointmentData.getSelectServicesIds(), master.getId(), null).observe(this, response -> {
            switch (response.getNetworkStatus()) {
                case LOADING:
                    showLoading();
                    tvNearMaster.setVisibility(View.GONE);
                    btnNearMaster.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    hideLoading();
                    List<Slot> slots = (List<Slot>) response.getObject();
                    if (slots == null || slots.size() == 0)
                        break;
                    for (Slot slot : slots) {
                        // Takes the first day with allowed times other than the selected date,
                        // shows it and stops. If there is none, the controls stay hidden as the
                        // LOADING branch left them.
                        if (slot.getScheduleAllowOrder() != null && slot.getScheduleAllowOrder().size() != 0 && !slot.getDate().equals(dateItem.getDateForRest())) {
                            btnNearMaster.setText(DateUtils.getDateForUI(slot.getDate()));
                            tvNearMaster.setVisibility(View.VISIBLE);
                            btnNearMaster.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    break;
                case ERROR:
                    hideLoading();
                    tvNearMaster.setVisibility(View.GONE);
                    btnNearMaster.setVisibility(View.GONE);
                    showToast(R.string.network_error);
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * Получаем ближайшее время по всем мастерам
     */
    private void getNearTimeForAllMasters() {
        // Same lookup as getNearTimeForMaster, but with no master id, so the date shown can belong
        // to any master.
        RestRepository.getInstance().getSlots(appointmentData.getCurrentSalon().getId(), appointmentData.getSelectServicesIds(), null, null).observe(this, response -> {
            switch (response.getNetworkStatus()) {
                case LOADING:
                    showLoading();
                    tvNearAllMasters.setVisibility(View.GONE);
                    btnNearAllMaster.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    hideLoading();
                    List<Slot> slots = (List<Slot>) response.getObject();
                    if (slots == null || slots.size() == 0)
                        break;
                    for (Slot slot : slots) {
                        if (slot.getScheduleAllowOrder() != null && slot.getScheduleAllowOrder().size() != 0 && !slot.getDate().equals(dateItem.getDateForRest())) {
                            btnNearAllMaster.setText(DateUtils.getDateForUI(slot.getDate()));
                            tvNearAllMasters.setVisibility(View.VISIBLE);
                            btnNearAllMaster.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    break;
                case ERROR:
                    hideLoading();
                    tvNearAllMasters.setVisibility(View.GONE);
                    btnNearAllMaster.setVisibility(View.GONE);
                    showToast(R.string.network_error);
                    break;
                default:
                    break;
            }

        });
    }

    @Override
    public void onMasterClick(MasterInfo master) {

    }
}
