/*
 * Shows the guest's loyalty summary: points balance, the money value of the balance, tier,
 * enrolment date, and a note on what to spend to keep the tier by its downgrade date. onCreateView
 * binds the views, logs a view event and starts a LoyaltyPresenter load. The presenter reports
 * through setPresenter, showLoading and showSummary. showSummary turns each nullable summary field
 * into display text with a default, then writes all the texts in one pass. onDestroyView calls the
 * presenter, so setPresenter must have run before the view is destroyed.
 */
package com.cytevik.customer.screen.account;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.models.LoyaltyProgSummaryResponse;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.serenityspa.R;

import java.util.HashMap;

public  class LoyaltyFragment extends BaseFragment implements LoyaltyContract.LoyaltyContractView {


   @BindView(R.id.balance_txt)
    TextView balanceTxt;
    @BindView(R.id.spendingsince_txt)
    TextView spendingsinceTxt;
    @BindView(R.id.spend_lyt)
    LinearLayout spendLyt;
    @BindView(R.id.tiername_txt)
    TextView tiernameTxt;
    @BindView(R.id.enrolldate_txt)
    TextView enrolldateTxt;
    @BindView(R.id.enrdate_lyt)
    LinearLayout enrdateLyt;
    @BindView(R.id.currTier_lyt)
    LinearLayout currTierLyt;
    @BindView(R.id.note_txt)
    TextView noteTxt;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.balLyt)
    RelativeLayout balLyt;

    @BindView(R.id.account_full_rl)
    ConstraintLayout accountFullRl;
    @BindView(R.id.spendsince_lyt)
    LinearLayout spendsinceLyt;

    @BindView(R.id.balance_amount_txt)
    TextView balanceAmountTxt;

    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Set only through setPresenter; onDestroyView dereferences it.
     */
    private LoyaltyContract.LoyaltyContractPresenter presenter;

    public LoyaltyFragment() {
// Instances should be created using newInstance
    }

    public static LoyaltyFragment newInstance() {
        Bundle bundle = new Bundle();
        LoyaltyFragment fragment = new LoyaltyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty, container, false);
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        AnalyticsLogger.logEvent("newcma-view-loyalty",new HashMap<String,String>());
        // Every view creation logs the analytics event and starts a fresh load. The presenter
        // hands itself over through setPresenter.
        new LoyaltyPresenter(this).loadSummary();
        return view;
    }

    @Override
    public void setPresenter(LoyaltyContract.LoyaltyContractPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null response changes nothing. A non-null response is expected to carry a summary model,
     * since each field is read from it without a check.
     */
    @Override
    public void showSummary(LoyaltyProgSummaryResponse loyaltyProgSummaryResponse) {

        if (loyaltyProgSummaryResponse != null) {

            String balance = "";
            String tiername = "";
            String balanceamount="";
            String spendingsince = "";
            String downgradedate = "";
            String startdate = "";
            String pointstospend = "";
            String note = "";


            if(loyaltyProgSummaryResponse.getLoyaltySummaryModel().getTierName()!=null){
                tiername = loyaltyProgSummaryResponse.getLoyaltySummaryModel().getTierName();
            }
            if(loyaltyProgSummaryResponse.getLoyaltySummaryModel().getBalance()!=null){
                // The balance is cast to float before it becomes text, so 120 is shown as "120.0".
                balance= String.valueOf((float)loyaltyProgSummaryResponse.getLoyaltySummaryModel().getBalance());
            }

            if(loyaltyProgSummaryResponse.getLoyaltySummaryModel().getBalanceAmount()!=null){
                balanceamount = AppUtils.formatAmount(loyaltyProgSummaryResponse.getLoyaltySummaryModel().getBalanceAmount());
            }

            if(loyaltyProgSummaryResponse.getLoyaltySummaryModel().getDowngradeDate()!=null){
                // Reformats from yyyy-MM-dd'T'HH:mm:ss into a long date with the weekday and the
                // full month name.
                downgradedate=   DateTimeUtils.reformatDate(loyaltyProgSummaryResponse.getLoyaltySummaryModel().getDowngradeDate(),"yyyy-MM-dd'T'HH:mm:ss","EEEE, MMMM dd, yyyy");
            }
            if(loyaltyProgSummaryResponse.getLoyaltySummaryModel().getStartDate()!=null){
                startdate = DateTimeUtils.reformatDate(loyaltyProgSummaryResponse.getLoyaltySummaryModel().getStartDate(),"yyyy-MM-dd'T'HH:mm:ss","EEEE, MMMM dd, yyyy");
            }
            else{
                // A missing start date becomes a single space, so the enrolment text and the
                // spending-since line start with a blank rather than being empty.
                startdate=" ";
            }
            if(loyaltyProgSummaryResponse.getLoyaltySummaryModel().getPointsToSpendToStayInSameTierByDowngradeDate()!=null){
                // The points are cast to float so they go through the same formatAmount as the
                // balance amount.
                pointstospend = AppUtils.formatAmount((float)loyaltyProgSummaryResponse.getLoyaltySummaryModel().getPointsToSpendToStayInSameTierByDowngradeDate());
            }

            balanceTxt.setText(balance);
            balanceAmountTxt.setText(String.format(getString(R.string.loyalty_balance_amount),balanceamount));
            tiernameTxt.setText(tiername);
            enrolldateTxt.setText(startdate);
            // The note is always built, even when the points or the downgrade date are empty, so
            // the template then shows blanks in their places.
            note = String.format(getString(R.string.spend_to_stay_in_tier),pointstospend,downgradedate);
            noteTxt.setText(note);
            // Joins the start date and the balance; with no start date the line reads " : 120.0"
            // for a balance of 120.
            spendingsince = startdate+" : " +balance;
            spendingsinceTxt.setText(spendingsince);
        }
    }


    @Override
    public void showLoading(boolean toShow) {

    // GONE rather than INVISIBLE, so the bar takes no space in the layout once loading ends.
    progressbar.setVisibility(toShow? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told to stop before unbind nulls the bound views.
        presenter.onDestroy();
        unbinder.unbind();
    }

}
