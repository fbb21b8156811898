/*
 * Shows the session guest's membership balances in a list. Creating the view sets the toolbar
 * title, logs a view event and starts one RxJava chain. That chain requests each membership's
 * balance in turn, drops balances that have no benefit, and delivers the rest as a single list on
 * the main thread. The result, or an empty list when the guest has no memberships, replaces the
 * adapter and toggles the empty-state text. The chain is unsubscribed when the view is destroyed.
 */
package com.cytevik.customer.screen.account.membership;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.Membership;
import com.cytevik.customer.models.login.GuestEmployee;
import com.cytevik.customer.models.membership.MembershipBalanceResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.screen.account.AccountMembershipAdapter;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the guest's memberships with the balance of each benefit, one balance request per
 * membership of the session guest. The host must implement TitleCallback and LoadingListener2.
 */
public class MembershipFragment extends BaseFragment {

    @BindView(R.id.membership_full_lyt)
    LinearLayout membershipFullLyt;
    @BindView(R.id.membership_recyclerview)
    RecyclerView membershipRecyclerview;
    @BindView(R.id.no_membership_text)
    TextView noMembershipText;

    /**
     * Both host references are cast in onAttach, so attaching to a host that lacks either
     * interface throws ClassCastException.
     */
    private HomeFragment.HostCallbacks.TitleCallback toolbarHost;
    private LoadingListener2 progressListener;
    /**
     * Held only so onDestroyView can cancel the balance requests; it stays null when there were no
     * memberships to load.
     */
    private Subscription subscription;

    public static MembershipFragment newInstance() {
        Bundle args = new Bundle();
        MembershipFragment fragment = new MembershipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toolbarHost = (HomeFragment.HostCallbacks.TitleCallback) context;
        progressListener = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership, container, false);
        ButterKnife.bind(this, view);
        toolbarHost.setOrganisationName(getString(R.string.membership_title));
        membershipRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        AnalyticsLogger.logEvent("view-membership-list", new HashMap<>());
        loadBalances();
        return view;
    }

    /**
     * Balances without any benefit are left out, since a row is headed by its first benefit.
     */
    private void loadBalances() {
        GuestEmployee guest = SessionCache.peekInstance().getGuestEmployee();
        // Null or empty memberships skip the network and go straight to the empty state, without
        // ever turning the loading indicator on.
        if (guest == null || guest.getMemberships() == null || guest.getMemberships().isEmpty()) {
            showBalances(new ArrayList<MembershipBalanceResponse>());
            return;
        }
        final String guestId = guest.getId();
        progressListener.setLoading(true);
        // concatMap waits for each balance call to finish before starting the next, so balances
        // keep membership order. toList emits once after all calls complete, so a single failed
        // call ends the chain in onError and no partial list is shown.
        subscription = Observable.from(guest.getMemberships())
                .concatMap((Membership membership) -> ApiClient.getInstance().getMembershipBalance(guestId, membership.getId()))
                .filter(balance -> balance.getBalance() != null && !balance.getBalance().isEmpty())
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<List<MembershipBalanceResponse>>() {
                    @Override
                    protected void onResult(List<MembershipBalanceResponse> balances) {
                        progressListener.setLoading(false);
                        showBalances(balances);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the list and the empty-state text are left untouched; only
                        // the snackbar appears.
                        progressListener.setLoading(false);
                        AppUtils.showSnackbar(membershipFullLyt, getString(R.string.something_wrong));
                    }
                });
    }

    private void showBalances(List<MembershipBalanceResponse> balances) {
        // The empty text shows both when the guest has no memberships and when every balance was
        // filtered out, for example two memberships whose balances both come back empty.
        noMembershipText.setVisibility(balances.isEmpty() ? View.VISIBLE : View.GONE);
        membershipRecyclerview.setAdapter(new AccountMembershipAdapter(balances));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
