/*
 * Lists distance per vehicle for a date window picked on a horizontal calendar, with search, a
 * sort toggle and PDF sharing. onCreate sets up the dialog, insets, stored values, listeners and
 * the calendar. A date selection computes a window and calls getKmReports, whose callback replaces
 * kmReportList and builds a new KmReportAdapter. Sort and search act only through the adapter, and
 * they do nothing until the first successful response has created it. shareKmReport draws
 * kmReportList in response order, unaffected by the adapter's sorting or filtering, onto paged PDF
 * rows. It saves the file to app storage and offers it through a chooser.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.adapter.KmReportAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.KMReport;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.KmReportModel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KmReport extends AppCompatActivity {

    /**
     * Filled by checkstorage, and only mgroupid is read here.
     */
    String device_Token , mkmextra,musernamet,mgroupid, muserid ,mparentid;
    /**
     * Starts empty rather than null. It holds a copy of the rows from the last response whose
     * message was "Ok", and shareKmReport reads it.
     */
    private List<KmReportModel> kmReportList = new ArrayList<KmReportModel>();
    /**
     * Null until the first "Ok" response, which is why each listener checks it first.
     */
    KmReportAdapter adapter;
    ImageView tempReportBackBtn,share;
    SearchView searchView;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_km_report);

        searchView = findViewById(R.id.searchView);
        share = findViewById(R.id.endImageView);

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Pads the root view by the system-bar insets, so content is not drawn under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Runs before the calendar is built, because the calendar's selection handler sends
        // mgroupid.
        checkstorage();

        ImageView sortIcon = findViewById(R.id.sortIcon);
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals but must flip this flag. It starts true, so the first tap calls sortList(false).
        final boolean[] isAscending = {true};

        sortIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAscending[0] = !isAscending[0];
                if (adapter != null) {
                    adapter.sortList(isAscending[0]);
                }
                // The icon shows the current direction: sort for ascending and sorting for
                // descending.
                if(isAscending[0])
                    sortIcon.setImageResource(R.drawable.sort);
                else sortIcon.setImageResource(R.drawable.sorting);
            }
        });

        share.setOnClickListener(view -> shareKmReport()  );

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // This is called when the user presses the search button in the keyboard
                if (adapter != null) {
                    adapter.filter(query);
                }
                // Returning false lets the SearchView carry out its default action after the query
                // is handled.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This is called as the user types
                if (adapter != null) {
                    // Filters on every keystroke, so the list follows the text as it is typed.
                    adapter.filter(newText);
                }
                return false;
            }
        });

        tempReportBackBtn = findViewById(R.id.tempReportBackBtn);
        tempReportBackBtn.setOnClickListener(view -> onBackPressed());

        // Shown before any request is made. The first report request, started by the default
        // selection, closes it.
        dialog.show();

        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from one month ago to three days ago. Example: on the 20th the
        // range is the 20th of last month through the 17th.
        startDate.add(Calendar.MONTH, -1);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DAY_OF_MONTH, -3);

        Calendar defaultSelectedDate = Calendar.getInstance();
        // The default selection is the newest date the range allows.
        defaultSelectedDate.add(Calendar.DAY_OF_MONTH, -3);

        HorizontalCalendar horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .defaultSelectedDate(defaultSelectedDate)
                .build();


        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {

                // Calendar.MONTH counts from 0, while LocalDate.of expects 1 to 12, hence the +1.
                int month = date.get(Calendar.MONTH) + 1;
                // java.time needs API 26. On older devices the dialog is closed and no request is
                // sent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");


                    LocalDate givenDate = LocalDate.of(date.get(Calendar.YEAR), month, date.get(Calendar.DAY_OF_MONTH));


                    // Selecting day D asks for D−1 through D+2. Example: the default, three days
                    // ago, requests four days ago through one day ago.
                    LocalDate startDate = givenDate.minusDays(1);
                    LocalDate endDate = startDate.plusDays(3);


                    String formattedStartDate = startDate.format(formatter);
                    String  formattedEndDate = endDate.format(formatter);

                    // Shown again for each selection, and the response callback closes it.
                    dialog.show();
                    getKmReports(mgroupid,formattedStartDate,formattedEndDate);
                } else {
                    dialog.cancel();
                }
            }
        });
        // Placed after setCalendarListener, so any selection event this raises reaches
        // onDateSelected and loads the default date's report.
        horizontalCalendar.selectDate(defaultSelectedDate, true);

    }
    private void shareKmReport()
    {
        // Covers both cases: no successful response yet, and a response that returned no rows.
        if (kmReportList == null || kmReportList.isEmpty()) {
            Log.d("DEBUG", "kmReportList is empty or null!");
            Toast.makeText(this, "No report data available!", Toast.LENGTH_SHORT).show();
            return;
        }

        PdfDocument pdfDocument = new PdfDocument();
        Paint paint = new Paint();

        // PdfDocument sizes are in PostScript points, at 72 per inch.
        int pageWidth = 600;
        int pageHeight = 900;
        // Baseline of the first row, just below the header rule drawn at 110.
        int y = 140;
        // With rows starting at 140 and 30 apart, row 25 sits at 140 + 24×30 = 860, which stays
        // inside the 900-point page.
        int itemsPerPage = 25; // Number of rows per page
        int count = 0;
        PdfDocument.Page page = null;


        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // Set up table layout
        for (int i = 0; i < kmReportList.size(); i++) {
            // Opens a page on the first row and after every 25 rows. Example: 60 rows start pages
            // at i = 0, 25 and 50, numbered 1, 2 and 3 through i / 25 + 1.
            if (count == 0 || count >= itemsPerPage) {
                if (page != null) {
                    // PdfDocument allows only one open page, so the previous page is finished
                    // before the next one starts.
                    pdfDocument.finishPage(page); // Finish previous page
                }
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i / itemsPerPage + 1).create();
                page = pdfDocument.startPage(pageInfo);

                Canvas canvas = page.getCanvas();
                int x = 50;

                // Title
                paint.setTextSize(18);
                paint.setColor(Color.BLACK);
                canvas.drawText("KM Report", 200, 50, paint);

                // Draw line below title
                paint.setStrokeWidth(2);
                canvas.drawLine(x, 70, pageWidth - 50, 70, paint);

                // Draw table headers
                paint.setTextSize(14);
                paint.setFakeBoldText(true);
                canvas.drawText("Vehicle No", x, 100, paint);
                canvas.drawText("KM", x + 200, 100, paint);
                canvas.drawText("Date", x + 350, 100, paint);

                // Draw line below headers
                paint.setFakeBoldText(false);
                canvas.drawLine(x, 110, pageWidth - 50, 110, paint);

                y = 140;
                count = 0;  // Reset count for new page
            }

            KmReportModel report = kmReportList.get(i);

            // The km string is parsed and printed with two decimals, for example "12.3" becomes
            // "12.30" and "7" becomes "7.00". A non-numeric string throws NumberFormatException,
            // and nothing here catches it.
            String roundedKm = decimalFormat.format(Double.parseDouble(report.getKm()));
            // Draw row data
            Canvas canvas = page.getCanvas();
            canvas.drawText(report.getVehicleNum(), 50, y, paint);
            canvas.drawText(roundedKm + " KM", 250, y, paint);
            canvas.drawText(report.getDateof(), 400, y, paint);

            y += 30;
            count++;
        }

        // Finishes the last page, even when it is only partly filled.
        if (page != null) {
            pdfDocument.finishPage(page);
        }

        // Save PDF
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "km_report.pdf");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            pdfDocument.writeTo(fos);
            pdfDocument.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error saving PDF!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Share PDF
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without any storage permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(shareIntent, "Share Report"));

    }

    /**
     * Reads the same six preference files and keys as the alerts screen.
     */
    private void checkstorage() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("TOKEN", MODE_PRIVATE);
        device_Token = prefs.getString("token", "");

        SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("mkm", MODE_PRIVATE);
        mkmextra = prefs1.getString("mkm", "");

        SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("username", MODE_PRIVATE);
        musernamet = prefs2.getString("username", "");

        SharedPreferences prefs_grouid = getApplicationContext().getSharedPreferences("grouid", MODE_PRIVATE);
        mgroupid = prefs_grouid.getString("grouid", "");

        SharedPreferences prefs_userid = getApplicationContext().getSharedPreferences("userid", MODE_PRIVATE);
        muserid = prefs_userid.getString("userid", "");

        SharedPreferences prefs_parentid = getApplicationContext().getSharedPreferences("mparentuser", MODE_PRIVATE);
        mparentid = prefs_parentid.getString("mparentuser", "");
    }

    void getKmReports(String grp ,String firstDate, String lastDate)
    {

        // A new RetrofitInstance with this base URL is built for every request, and
        // getInstance().apiInterface supplies the service.
        RetrofitInstance retrofitInstance = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");
        // Both dates are yyyy-MM-dd strings produced by onDateSelected.
        Call<KMReport> caller = retrofitInstance.getInstance().apiInterface.getKmReport(grp,firstDate, lastDate);

        caller.enqueue(new Callback<KMReport>() {
            @Override
            public void onResponse(Call<KMReport> call, Response<KMReport> response) {

                // Only a body with the exact message "Ok" loads data. A missing body or any other
                // message just closes the dialog.
                if(response.body() != null && "Ok".equals(response.body().getMessage()))
                {
                    // Clearing first makes a new window replace the old rows instead of adding to
                    // them.
                    kmReportList.clear();
                    kmReportList.addAll(response.body().getList());

                    // A new adapter starts from the raw response list. This happens even if the
                    // search box still holds text or the sort icon shows descending.
                    adapter = new KmReportAdapter(KmReport.this, response.body().getList());
                    RecyclerView recyclerView = findViewById(R.id.kmReports2Rv);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    recyclerView.setAdapter(adapter);
                    dialog.cancel();
                }
                else
                {
                    dialog.cancel();
                }

                // Debug logging of the first row's km, checked apart from the message test above.
                if (response.body() != null && response.body().getList() != null && !response.body().getList().isEmpty()) {
                    Log.e("KmReportss", "onResponse: "+ response.body().getList().get(0).getKm());
                }
            }

            @Override
            public void onFailure(Call<KMReport> call, Throwable t) {
                Log.e("KmReportss", "onFailure: "+ t );
                dialog.cancel();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super.onBackPressed() finishes this screen, the dashboard is started.
        startActivity(new Intent(this, DashboardScreen.class));

    }
}
