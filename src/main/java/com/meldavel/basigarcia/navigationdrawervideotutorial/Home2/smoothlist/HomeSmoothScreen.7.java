package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SearchResultdata;
import java.util.ArrayList;
import java.util.List;

/**
 * The search field filters searchnewall into searchnew; picking a result hides the list and loads
 * one vehicle's card.
 */
public class HomeSmoothScreen extends AppCompatActivity {
    AutoCompleteTextView search;
    ListView itemlist,searchlistlist;
    CardView cardView,singleCard;
    List<SearchResultdata> searchnew, searchnewall;
    String vehNum, vehId;
    TextView seacherror;
    public class Homeadapter extends BaseAdapter {

        @Override
        public long getItemId(int i) {
            return 0;
        }


    }


    public class searchdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            // Returns 0 when searchnew has not been set yet, so an empty list shows instead of a
            // crash.
            try
            {
                Log.d("PAGE","mira list size"+searchnew.size());
                return searchnew.size();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return 0;
            }

        }

        @Override
        public Object getItem(int i) {
            return searchnew.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflated fresh on every call; the recycled view argument is not reused.
            View vieww = getLayoutInflater().inflate(R.layout.searchlist, null);
            try
            {
                TextView vehicleNumber = (TextView) vieww.findViewById(R.id.Vehiclenumber);
                vehicleNumber.setText(searchnew.get(i).getVeh_reg());

                // Selecting a search result shows that vehicle's single card instead of the list
                searchlistlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        cardView.setVisibility(View.INVISIBLE);
                        search.getText().clear();
                        search.clearFocus();
                        // The click listener's own position i shadows getView's i; searchnew is
                        // read at click time, so the id matches the row as currently filtered.
                        vehId = String.valueOf(searchnew.get(i).getId());
                        vehNum = String.valueOf(searchnew.get(i).getVeh_reg());
                        itemlist.setVisibility(View.GONE);
                        singleCard.setVisibility(View.VISIBLE);
                        getSingleCardData(String.valueOf(searchnew.get(i).getId()));
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e.getMessage());
            }
            return vieww;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults results = new FilterResults();
                    try
                    {
                        final List<SearchResultdata> receivedata = new ArrayList<>();
                        if (charSequence != null && charSequence.toString().length() != 0) {
                            for (SearchResultdata resultdata : searchnewall) {
                                // Case-insensitive substring match: typing "ab" matches a
                                // registration "XAB12".
                                if (resultdata.getVeh_reg().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                    Log.i("qwert",resultdata.getVeh_reg());
                                    receivedata.add(resultdata);
                                }

                            }
                            results.values = receivedata;
                            results.count = receivedata.size();
                        }
                        else
                        {
                            // An empty or null query falls back to the current searchnew, not
                            // searchnewall, so clearing the text keeps whatever subset was last
                            // shown.
                            results.values = searchnew;
                            results.count = searchnew.size();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                    }

                    // If filtering throws, results keeps count 0, which publishResults treats as
                    // no matches.
                    return results;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults results) {
                    try
                    {
                        // With no matches, searchnew is left as it was and only the error view is
                        // shown; the list keeps its previous rows.
                        if (results.count == 0) {
                            seacherror.setVisibility(View.VISIBLE);
                            cardView.setVisibility(View.GONE);

                        } else {
                            searchnew = (List<SearchResultdata>) results.values;
                            // Assumes searchlistlist's adapter is a searchdapter; any other
                            // adapter throws here and the catch swallows it.
                            searchdapter loader = (searchdapter) searchlistlist.getAdapter();
                            loader.notifyDataSetChanged();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            };
        }
    }







}
