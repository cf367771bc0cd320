/*
 * Builds the side menu as a ListView and turns each click into a MenuTransactionEvent posted on
 * the bus. onStart rebuilds the entries and hands them to MenuAdapter. onItemClick then reads the
 * same list by position to pick the fragment and title to show. The notifications entry appears
 * only while the MAS client reports notifications enabled. The ABOUT entry opens a WebFragment on
 * a bundled asset page. onCreateView must run before onStart, because onStart sets the adapter on
 * the ListView it created.
 */
package com.ralteto.android.qrcodescanner.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralteto.android.qrcodescanner.R;
import com.ralteto.android.qrcodescanner.ui.base.BusFragment;
import com.ralteto.android.qrcodescanner.ui.events.MenuTransactionEvent;
import com.galdaro.mas.android.library.v3.MASClient;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BusFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "Menu";
    private ListView listView;
    private List<MenuItem> menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is cast straight to ListView, so fragment_menu must have a ListView as
        // its root element.
        listView = (ListView) inflater.inflate(R.layout.fragment_menu, container, false);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt on every start, so the notifications entry follows the current
        // setting. The adapter receives this same list instance, so the positions in onItemClick
        // match the rows shown.
        initMenuItems();
        listView.setAdapter(new MenuAdapter(getActivity(), menuItems));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        view.playSoundEffect(SoundEffectConstants.CLICK);
        MenuTransactionEvent  event;
        // The position indexes menuItems directly. For example, with notifications disabled the
        // list holds only ABOUT, so position 0 maps to ABOUT.
        switch (menuItems.get(position).getType()) {
            case NOTIFICATIONS:
                event = new MenuTransactionEvent(MASClient.MAS().getNotificationFragmentSupport(),
                        getString(R.string.title_notifations));
                break;
            case ABOUT:
                event = new MenuTransactionEvent(WebFragment.newInstance("file:///android_asset/copyright.html"),
                        getString(R.string.title_about));
                break;
            // This branch is taken for any type without a fragment here, such as CALENDAR or
            // TOOLS, which initMenuItems never adds.
            default:
                throw new IllegalArgumentException("No hay asociado ningun fragmento para la opcion " + position);
        }
        // Cuando se pulse una opcion, se lanza un evento que cargara
        // nuevos fragmentos en el contenedor.
        postOnBus(event);
    }

    private void initMenuItems() {
        menuItems = new ArrayList<>();
        // The entries are built in a fixed order: notifications first when enabled, then ABOUT
        // last.
        if (MASClient.MAS().isNotificationEnabled(false)) {
            menuItems.add(new MenuItem(R.string.title_notifations, R.drawable.ic_notification,
                    MenuItem.MenuType.NOTIFICATIONS));
        }
        menuItems.add(new MenuItem(R.string.title_about, R.drawable.ic_about, MenuItem.MenuType.ABOUT));
    }

    private static class MenuAdapter extends BaseAdapter {

        private final List<MenuItem> items;
        private LayoutInflater inflater;

        public MenuAdapter(Context context, List<MenuItem> items) {
            super();
            inflater = LayoutInflater.from(context);
            // The adapter keeps the caller's list rather than a copy.
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // MenuItem does not override hashCode, so the id is an identity hash. It changes
            // whenever onStart recreates the items.
            return items.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused as it is. Because the row is cast to TextView below,
            // menu_item must have a TextView as its root.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.menu_item, parent, false);
            }

            MenuItem item = getItem(position);

            ((TextView) convertView).setText(item.getStringResId());
            int iconResId = 0;
            // hasIcon ignores its position argument and only compares against NO_ICON. Leaving
            // iconResId at 0 passes "no drawable" to the next call, which also clears any icon
            // left on a recycled row.
            if(item.hasIcon(position)){
            	iconResId = item.getDrawableResId();
            }
            ((TextView) convertView).setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);

            return convertView;

        }

    }

    private static class MenuItem {

        public enum MenuType {
            CALENDAR, TOOLS, NOTIFICATIONS, ABOUT
        }

        /**
         * Marks an item as having no drawable. Every item built in initMenuItems has an icon, so
         * this is never set here.
         */
        private static final int NO_ICON = -1;
        private int stringResId;
        private int drawableResId;
        private MenuType type;

        MenuItem(int stringRId, int drawableRId, MenuType type) {
            this.stringResId = stringRId;
            this.drawableResId = drawableRId;
            this.type = type;
        }

        public MenuType getType() {
            return type;
        }

        public int getStringResId() {
            return stringResId;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public boolean hasIcon(int position) {
            return drawableResId != NO_ICON;
        }

    }

}
