/*
 * Shows each UserList entry as a row with name, username and a count of successful transactions,
 * and forwards row taps to an OnItemClicked listener. onCreateViewHolder inflates a row, and the
 * view holder looks up its three text views once. onBindViewHolder fills those views and attaches
 * a click listener that reports the bound position. The list is kept by reference, so the owner
 * and the adapter read the same entries.
 */
package com.alnolin.android.account.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;

import java.util.List;

public class ChooseAccountRecyclerAdapter extends RecyclerView.Adapter<ChooseAccountRecyclerAdapter.ChooseAccountViewHolder> {

    public BaseActivity activity;
    public List<UserList> objects;
    public OnItemClicked onClick;

    // Constructor
    public ChooseAccountRecyclerAdapter(BaseActivity activity, List<UserList> userLists) {
        this.activity = activity;
        this.objects = userLists;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Must be called before any row is tapped, because the row click listener calls onClick with
     * no null check.
     */
    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(final ChooseAccountViewHolder holder, final int position) {
        holder.name.setText(objects.get(position).getName());
        holder.username.setText(objects.get(position).getUsername());
        // Appends a fixed suffix to the count; for example, a count of 5 shows as "5 transaksi
        // sukses".
        holder.transaction.setText(objects.get(position).getTransaction() + " transaksi sukses");

        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so the reported position always matches the item last bound to this view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.onItemClick(position, holder);
            }
        });
    }

    @Override
    public ChooseAccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.choose_account_recycler, viewGroup, false);
        return new ChooseAccountViewHolder(view);
    }

    public static class ChooseAccountViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows RecyclerView.ViewHolder.itemView and holds the same view, which is set from the
         * constructor argument.
         */
        public View itemView;
        public TextView name;
        public TextView username;
        public TextView transaction;

        public ChooseAccountViewHolder(View itemView) {
            super(itemView);

            // Initializing
            this.itemView = itemView;

            // Getting
            name = (TextView) itemView.findViewById(R.id.choose_account_name);
            username = (TextView) itemView.findViewById(R.id.choose_account_username);
            transaction = (TextView) itemView.findViewById(R.id.choose_account_transaction);
        }
    }

    // Interface
    public interface OnItemClicked {
        void onItemClick(int position, ChooseAccountRecyclerAdapter.ChooseAccountViewHolder holder);
    }
}
