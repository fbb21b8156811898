/*
 * Shows a scrolling list of spa centers divided by header rows, and reacts to taps on a center,
 * its distance text and its favorite icon. Each entry of items carries its own view type, which
 * decides whether a header or a listing holder is built and filled. Binding a listing row reloads
 * the stored favorites into favoriteIds; toggleFavorite edits that list, saves it under the guest
 * employee's id and notifies favoritesListener. A row tap either goes to selectionListener or
 * stores the center in SessionCache and opens a details bottom sheet built from the listing rows
 * only.
 */
package com.cytevik.customer.screen.center.zonesearch;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.center.CenterPickerModelNew;
import com.cytevik.customer.screen.bottomsheet.CenterDetailsBottomSheetFragment;
import com.cytevik.customer.screen.center.CenterListBottomSheetFragment;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;
import com.cytevik.customer.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenterSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds header and listing entries in display order. Each entry's getPosition() is its view
     * type, not an index.
     */
    private List<CenterStickyModel> items = new ArrayList<>();

    private Context context;
    /**
     * Shared by every row. It is refilled from stored favorites on each listing bind and edited in
     * place by toggleFavorite, which also puts this same list object into favoriteIdsByUser.
     */
    private List<String> favoriteIds = new ArrayList<>();
    private OnFavoritesChangedListener favoritesListener;
    private int selectedPosition;
    private boolean giftCardMode;

    private HashMap<String, Boolean> favoriteStates = new HashMap<>();
    /**
     * Keyed by guest employee id. The whole map is what gets persisted, and it holds only the
     * entries put by toggleFavorite in this adapter.
     */
    private HashMap<String, List<String>> favoriteIdsByUser = new HashMap<>();
    private OnCenterClickListener selectionListener;

    public CenterSearchAdapter(List<CenterStickyModel> items, Context context, OnFavoritesChangedListener listener, boolean isGiftCardMode, OnCenterClickListener selectionListener) {
        this.items = items;
        this.context = context;
        this.favoritesListener = listener;
        this.giftCardMode = isGiftCardMode;
        this.selectionListener = selectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CenterStickyModel.ViewType.LISTING.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center_search, parent, false);
            return new ListingViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_checkout, parent, false);
            return new HeaderViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast is sound only because onCreateViewHolder pairs the LISTING type with
        // ListingViewHolder and every other type with HeaderViewHolder.
        if(holder.getItemViewType() == CenterStickyModel.ViewType.LISTING.getValue()){
            bindListingViewHolder((ListingViewHolder) holder, position);
        }else{
            bindHeaderViewHolder((HeaderViewHolder) holder, position);
        }


    }

    private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {

        // TextUtils.isEmpty treats null and empty alike, so either one hides the whole header
        // layout. The text is still set below.
        if (TextUtils.isEmpty(items.get(position).getHeader())) {
            holder.lytService.setVisibility(View.GONE);
        } else {
            holder.lytService.setVisibility(View.VISIBLE);
        }

        holder.itemCheckoutServiceName.setText(items.get(position).getHeader());


    }

    private void bindListingViewHolder(ListingViewHolder holder, int position) {
        CenterNew c = items.get(position).getCenter();

        // set underline for directions text
        holder.centerDistanceTxt.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.centerDistanceTxt.setOnClickListener(v -> openDirections(c, v));
        // Falls back to the plain name when the display name is null or empty.
        holder.centerServiceName.setText(TextUtils.isEmpty(c.getDisplayName()) ? c.getName() : c.getDisplayName());
        holder.centerServoceAddress.setText(AppUtils.getCenterAddress(c, true).toString());
        // The double is concatenated straight into the text, so a distance of 2.5 shows as "2.5"
        // followed by the short unit label. The content description uses the long unit label for
        // screen readers.
        holder.centerDistanceTxt.setText(c.getDistance() + LabelUtils.getDistanceUnit());
        holder.centerDistanceTxt.setContentDescription(c.getDistance() + LabelUtils.getDistanceUnitLong());
        // auto pay unavailable
        boolean showAutoPayLabel = AppUtils.isAutoPayEnabled() && AppUtils.isAutoPayConfigured() &&
                c.getAdditionalInfo().isAutoPayEnabledAtCenter() != null &&
                !c.getAdditionalInfo().isAutoPayEnabledAtCenter();
        // The label shows only when auto pay is switched on and configured app-wide and the center
        // explicitly reports false. A null from the center keeps the label hidden.
        holder.tvCenterAutoPayUnavailable.setVisibility(showAutoPayLabel ? View.VISIBLE : View.GONE);
        holder.tvCenterAutoPayUnavailable.setText(String.format(context.getString(R.string.auto_pay_not_supported), LabelUtils.getCenterLabel2()));

        // The distance is hidden if it is not positive, if either center coordinate is exactly
        // zero, or if both user coordinates are exactly zero. INVISIBLE keeps the row's layout
        // space.
        if (c.getDistance() <= 0.0 || c.getLocation().getLattitude() == 0.0 || c.getLocation().getLongitude() == 0.0 ||
                (SessionCache.peekInstance().getLocation().getLatitude() == 0.0
                        && SessionCache.peekInstance().getLocation().getLongitude() == 0.0)) {
            holder.centerDistanceTxt.setVisibility(View.INVISIBLE);
            Logger.log("hiding center ***************************************"+c.getName());
            Logger.log("hiding center zone "+c.getZone());
            Logger.log("hiding center city "+c.getAddressInfo().getCity());
        } else {
            holder.centerDistanceTxt.setVisibility(View.VISIBLE);
        }


        // In gift card mode, only the catalog settings' gift card sale flag decides availability,
        // and missing catalog settings count as not available.
        if (giftCardMode) {
            if (c.getCatalogSettings() != null && c.getCatalogSettings().isGiftcardSaleEnabled()) {
                holder.centerServiceNotAvailable.setVisibility(View.GONE);
                holder.itemCenterpickerLyt.setBackgroundColor(context.getResources().getColor(R.color.all_tertiary_bg));
            } else {
                holder.centerServiceNotAvailable.setVisibility(View.VISIBLE);
                holder.centerServiceNotAvailable.setText(String.format(context.getString(R.string.giftcards_not_available), LabelUtils.getCenterLabel2()));
                holder.itemCenterpickerLyt.setBackgroundColor(context.getResources().getColor(R.color.gray_service_not_available));
            }
        } else {
            // Outside gift card mode, the servicesAvailable flag decides. Both branches set
            // visibility and background, so a recycled row does not keep the previous center's
            // look.
            if (c.getAdditionalInfo().getServicesAvailable()) {
                holder.centerServiceNotAvailable.setVisibility(View.GONE);
                holder.itemCenterpickerLyt.setBackgroundColor(context.getResources().getColor(R.color.all_tertiary_bg));
            } else {
                holder.centerServiceNotAvailable.setVisibility(View.VISIBLE);
                String message;

                // With no available services at all, a generic message is used. Otherwise the
                // unavailable service names are listed: exactly one unavailable service picks
                // specific_service_not_available with that one name, and two or more pick the
                // plural string.
                if (c.getAdditionalInfo().getAvailableServices().size() == 0) {
                    message = String.format(context.getString(R.string.services_not_available), LabelUtils.getCenterLabel2());
                } else {
                    StringBuilder sb = AppUtils.buildServiceNames(c.getAdditionalInfo().getUnavailableServices());
                    message = String.format(context.getString(c.getAdditionalInfo().getUnavailableServices().size() == 1 ? R.string.specific_service_not_available : R.string.specific_services_not_available), sb, LabelUtils.getCenterLabel2());
                }
                holder.centerServiceNotAvailable.setText(message);
                holder.centerServiceNotAvailable.setText(message);
                holder.itemCenterpickerLyt.setBackgroundColor(context.getResources().getColor(R.color.gray_service_not_available));

            }
        }

        // Reset first because holders are recycled. It is set again only when the stored favorites
        // belong to the current guest employee and contain this center's id.
        holder.centerFav.setSelected(false);
        if (AppUtils.getFavoriteCenters() != null) {
            // Only the first entry of the stored map is read, and an empty map makes next() throw
            // NoSuchElementException.
            Map.Entry<String,List<String>> map = AppUtils.getFavoriteCenters().entrySet().iterator().next();
            String uid = map.getKey();
            List<String> favoriteIds = map.getValue();
            this.favoriteIds.clear();
            this.favoriteIds.addAll(favoriteIds);
            if (uid != null) {
                if (SessionCache.peekInstance().getGuestEmployee() != null && uid.equalsIgnoreCase(SessionCache.peekInstance().getGuestEmployee().getId())) {
                    if (favoriteIds.contains(c.getId())) {
                        holder.centerFav.setSelected(true);
                    } else {
                        holder.centerFav.setSelected(false);
                    }
                }
            }
        }

        // The favorite icon is shown only when the stored logged-in flag is true; the default of
        // false hides it.
        holder.centerFav.setVisibility(PreferenceUtils.getBoolean("is_loggedin", false) ? View.VISIBLE : View.GONE);
        holder.centerFav.setOnClickListener(v -> onFavoriteButtonClick(c, holder, v));
        // Taps on the surrounding layout toggle the same icon, so either view changes the
        // favorite.
        holder.llCenterFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFavorite(c, holder.centerFav);
            }
        });

         /*
        Item click
         */
        holder.itemCenterpickerLyt.setOnClickListener(v -> onCenterItemClick(c, position, v));
    }

    /**
     * Directions open only for centers whose services are available, with the coordinates passed
     * to AppUtils as strings.
     */
    private void openDirections(CenterNew c, View v) {
        if (c.getAdditionalInfo().getServicesAvailable()) {
            AppUtils.openDirections(context, "" + c.getLocation().getLattitude(), "" + c.getLocation().getLongitude());
        }

    }

    private void onFavoriteButtonClick(CenterNew c, ListingViewHolder holder, View v) {
        toggleFavorite(c, holder.centerFav);
    }

    /**
     * In gift card mode, or for a center without available services, the tap goes to
     * selectionListener. Otherwise the center becomes SessionCache's current center before the
     * details sheet opens, using the position captured when the row was bound.
     */
    private void onCenterItemClick(CenterNew c, int position, View v) {
        if (giftCardMode || !c.getAdditionalInfo().getServicesAvailable()) {
            selectionListener.onCenterClick(c);
        } else {
            /*
            Else show center details
             */
            SessionCache.peekInstance().setCurrentCenter(c);
            selectedPosition = position;
            showCenterDetails(selectedPosition);
        }
    }

    /**
     * Flips the icon first, then makes favoriteIds match it, adding the id at most once or
     * removing it. Saving and notifying happen only when a guest employee is in the session;
     * without one, only the icon and the in-memory list change.
     */
    private void toggleFavorite(CenterNew c, View v) {
        /*
        toggle view
         */
        v.setSelected(!v.isSelected());

        // toggle fav ids in the local list as well
        if (v.isSelected()) {
            if (!favoriteIds.contains(c.getId())) {
                favoriteIds.add(c.getId());
            }
        } else {
            favoriteIds.remove(c.getId());
        }

        if(SessionCache.peekInstance().getGuestEmployee() != null) {
            favoriteIdsByUser.put(SessionCache.peekInstance().getGuestEmployee().getId(), favoriteIds);
            AppUtils.saveFavoriteCenters(favoriteIdsByUser);
            favoritesListener.onFavoritesChanged();
        }
    }

    /**
     * The details sheet gets an index into the listing rows only, so headers are skipped: for
     * items [header, A, B, header, C] and sPos 4, C maps to index 2. Any open center list sheet is
     * dismissed first, and context must be an AppCompatActivity for the cast to pass.
     */
    private void showCenterDetails(int sPos) {
        List<CenterPickerModelNew> centers = buildPickerModels();
        int position = indexOfCenter(items.get(sPos), centers);
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        CenterListBottomSheetFragment fragment = (CenterListBottomSheetFragment) fm.findFragmentByTag("center_bottom_Sheet_list");
        if (fragment != null) fragment.dismiss();
        CenterDetailsBottomSheetFragment centerPickerFragment = CenterDetailsBottomSheetFragment.newInstance(position, centers);
        centerPickerFragment.show(fm, "center_bottom_Sheet_details");

    }

    /**
     * Compares ids ignoring case. When no center matches, the loop ends and centers.size() is
     * returned, one past the last index.
     */
    private int indexOfCenter(CenterStickyModel centerStrickyModel, List<CenterPickerModelNew> centers) {
        int count = 0;

        for (CenterPickerModelNew c : centers) {
            if (c.getCenter().getId().equalsIgnoreCase(centerStrickyModel.getCenter().getId())) {
                return count;
            }
            count++;
        }
        return count;
    }

    private List<CenterPickerModelNew> buildPickerModels() {
        List<CenterPickerModelNew> models = new ArrayList<>();

        for (CenterStickyModel centerStickyModel : items) {

            // Keeps only entries whose view type is LISTING, in display order, which is the order
            // indexOfCenter counts in.
            if(centerStickyModel.getPosition() == CenterStickyModel.ViewType.LISTING.getValue()) {
                CenterPickerModelNew model = new CenterPickerModelNew();
                model.setCenter(centerStickyModel.getCenter());

                models.add(model);
            }
        }
        return models;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        return items.get(position).getPosition();

    }

    /**
     * ButterKnife.bind in the constructor fills these package-private fields through the
     * ListingViewHolder binding class, so all nine ids must exist in item_center_search.
     */
    public class ListingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.center_tag_name_txt)
        TextView centerTagNameTxt;
        @BindView(R.id.center_service_name)
        TextView centerServiceName;
        @BindView(R.id.center_fav)
        ImageButton centerFav;
        @BindView(R.id.ll_center_fav)
        LinearLayout llCenterFav;
        @BindView(R.id.center_service_not_available)
        TextView centerServiceNotAvailable;
        @BindView(R.id.center_servoce_address)
        TextView centerServoceAddress;
        @BindView(R.id.center_distance_txt)
        TextView centerDistanceTxt;
        @BindView(R.id.item_centerpicker_lyt)
        LinearLayout itemCenterpickerLyt;
        @BindView(R.id.center_auto_pay_not_available)
        TextView tvCenterAutoPayUnavailable;


        public ListingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound the same way from item_header_checkout. lytService is the layout hidden for empty
     * headers.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_checkout_service_name)
        TextView itemCheckoutServiceName;
        @BindView(R.id.lyt_service)
        LinearLayout lytService;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    interface OnFavoritesChangedListener {

        public void onFavoritesChanged();
    }

    interface OnCenterClickListener {

        public void onCenterClick(CenterNew centerNew);
    }
}
