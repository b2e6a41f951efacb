/*
 * Modal dialog showing one service's title, description, price and duration, with a button that
 * passes the service to a Listener and closes the dialog. The constructor stores its arguments and
 * then fills the views at once, so the price mode must be passed in rather than set later.
 */
package ru.ui.servicesign;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.R;
import ru.ixtero.model.services.Price;
import ru.ixtero.model.services.Service;

public class ServiceInfoDialog extends Dialog {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_desc) TextView tvDesc;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_time) TextView tvTime;

    @BindView(R.id.button) Button btnSelect;

    private Listener listener;
    Service service;

    private boolean priceForMaster;
    private Integer masterTypeId;

    public ServiceInfoDialog(@NonNull Context context, Service service, boolean priceForMaster, Integer masterTypeId,Listener listener) {
        super(context, R.style.SelectDialogStyle);
        this.listener = listener;
        this.service = service;
        this.priceForMaster = priceForMaster;
        this.masterTypeId = masterTypeId;
        init();
    }

    private void init() {
        View root = getLayoutInflater().inflate(R.layout.dialog_service_info, null, false);

        // Set the content of your custom dialog.
        super.setContentView(root);

        // Binding must follow setContentView so the annotated fields point at the inflated views
        // before they are filled.
        ButterKnife.bind(this, root);

        tvTitle.setText(service.getTitle());
        tvDesc.setText(service.getDesc());
        tvPrice.setText(getPrice(service));
        // %d needs getMinutes() to return an integer type, otherwise String.format throws
        // IllegalFormatConversionException.
        tvTime.setText(String.format("%d мин.", service.getMinutes()));

        tvDesc.setMovementMethod(new ScrollingMovementMethod());

        // A service already marked as checked gets no select button, so it cannot be added twice
        // from here.
        if(service.getCheched()){
            btnSelect.setVisibility(View.GONE);
        }else {
            btnSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With master pricing on, returns the first price whose type id equals masterTypeId. For
     * example, masterTypeId 3 with prices of types 1 and 3 gives the type-3 price. Without a
     * match, it uses the range text when there is no start price, a prefixed base price when there
     * is one, and otherwise the plain base price.
     */
    private String getPrice(Service service) {

        if (priceForMaster && masterTypeId != null && service.getPrices() != null) {
            for (Price price : service.getPrices()) {

                if (price.getTypeId().equals(masterTypeId)) {

                    return price.getTypePrice() + " р.";

                }
            }
        }

        if (!TextUtils.isEmpty(service.getPriceRange()) && !service.getStartPrice()) {

            return service.getPriceRange() + " р.";

        } else if (service.getStartPrice()) {

            return "от " + service.getPrice() + " р.";

        } else if (!service.getStartPrice() && TextUtils.isEmpty(service.getPriceRange())) {

            return String.format("%d р.", service.getPrice());

        } else {

            return service.getPrice() + " р.";
        }
    }

    @OnClick(R.id.button)
    public void onSelect () {
        listener.onSelect(service);
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void onCancel () {
        dismiss();
    }

    public interface Listener {

        void onSelect(Service serv);
    }
}
