package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Datejourneyy;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Journeymodel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBaseList;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {


    TextView stoppedt, runningT, totaldis, texterror;

    GoogleMap mMap;

    int mstop;

    ListView alertlist;
    ListView journeylist;
    String runningtimes;
    String muserid;
    String stoppedtime;
    String lng;
    private ShimmerFrameLayout mShimmerViewContainer;
    String totaldiss;
    String mkmextra;
    List<todayjourneyResult> resulticon;
    List<todayHistoryResult> loccy1;
    LatLng mapPoint;
    List<todayjourneyResult> resultsnew;
    LinearLayout shimmerlayoutforlist;
    private ShimmerFrameLayout mShimmerViewhistory;
    List<LatLng> nakshastop;
    ArrayList<LatLng> locations;
    LatLngBounds.Builder builder;
    LatLngBounds bounds;
    long start;
    List<LatLng> naksha;

    Marker mstopmarker;


    TextView runningTm, stoppedtm;
    String vehnumstr;


    String Vehid;
    View Errormessage;
    Dialog dialog;

    private void callhistoryreplayforjourney(String todate, String frdate) {

        Call<Journeymodel> mservice = ForRestBase.createService(forinterface.class).gettodayjourney(Vehid, muserid, frdate, todate, "0");
        mservice.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                if (response.body().getMessage().equals("Ok")) {
                    mShimmerViewhistory.stopShimmerAnimation();
                    mShimmerViewhistory.setVisibility(View.GONE);

                    String dis = response.body().getTotalDistance();
                    // The server total is expected to end in " KM"; when it does not, indexOf
                    // returns -1 and the substring call below throws.
                    int last = dis.indexOf(" KM");
                    String kms = dis.substring(0, last);


                    Log.v("Km", "km" + kms);
                    int kmm = Integer.parseInt(mkmextra);
                    int dkm = Integer.parseInt(kms);
                    // Scales the server distance up by mkmextra percent using integer math, so the
                    // result truncates; e.g. 57 km with mkmextra 10 gives 57 * 110 / 100 = 62.
                    // Both strings must parse as whole numbers, so a decimal distance such as
                    // "57.4 KM" throws NumberFormatException.
                    dkm = dkm * (100 + kmm) / 100;

                    totaldis.setText(String.valueOf(dkm) + "Km");
                    builder = new LatLngBounds.Builder();


                    locations = new ArrayList<>();
                    naksha = new ArrayList<>();

                    loccy1 = response.body().getPatharry();
                    if (loccy1 != null && loccy1.size() > 0) {
                        for (todayHistoryResult p : loccy1) {

                            naksha.add(new LatLng(p.getLat(), p.getLng()));
                            locations.add(new LatLng(p.getLat(), p.getLng()));
                            builder.include(new LatLng(p.getLat(), p.getLng()));

                        }

                        // This local builder shadows the field of the same name, so the bounds
                        // used for the camera come only from this second pass over locations; the
                        // field builder filled above is not read here.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        PolylineOptions boxOptions = new PolylineOptions();


                        for (LatLng p : locations) {
                            mapPoint = new LatLng(p.latitude, p.longitude);
                            builder.include(mapPoint);
                            boxOptions.add(mapPoint);
                        }
                        bounds = builder.build();


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {





                                mMap.addPolyline(new PolylineOptions()
                                        .addAll(naksha)
                                        .width(10)
                                        .color(Color.parseColor("#478c81"))
                                        .geodesic(true).endCap(new RoundCap()).
                                        jointType(JointType.ROUND));


                                View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                        .inflate(R.layout.custommarkerforcluster, null);
                                ImageView img = view.findViewById(R.id.imageView9);
                                img.setImageResource(R.drawable.start);

                                // The same inflated view is rendered twice: it is turned into a
                                // bitmap with the start icon first, and only after that is the
                                // image swapped to the end icon, so the order of these calls
                                // decides which icon each marker gets.
                                mMap.addMarker(new MarkerOptions().position(naksha.get(0)).title("Start : " + loccy1.get(0).getLocation()).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromVieww(Live2Screen.this, view))));
                                img.setImageResource(R.drawable.end);
                                mMap.addMarker(new MarkerOptions().title("End :" + loccy1.get(loccy1.size() - 1).getLocation()).position(naksha.get(naksha.size() - 1)).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, view))));
                                // The padding of 1 pixel keeps the first and last points just
                                // inside the screen edge; newLatLngBounds with padding needs the
                                // map to have been laid out already.
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 1);
                                mMap.moveCamera(cameraUpdate);
                            }
                        });

                        dialog.cancel();


                    } else {


                        dialog.cancel();
                        texterror.setText("There is some problem in fetching History data");
                        Errormessage.setVisibility(View.VISIBLE);

                    }
                    // This runs after cancel on both branches above, so the dialog is shown again
                    // once the path is drawn and stays up until the date-wise journey request
                    // finishes and cancels it.
                    dialog.show();

                    // The journey list request starts only after a successful history response, so
                    // stop markers and run or stop times never load when the history call fails.
                    callfordatejourneydapater(todate, frdate);
                } else {
                    dialog.cancel();
                    runningT.setText(" ");
                    stoppedt.setText(" ");

                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    journeylist.setVisibility(View.GONE);
                    alertlist.setVisibility(View.GONE);
                    texterror.setText("There is some problem in fetching History data for selected Dates");
                    Errormessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                dialog.cancel();
                texterror.setText("There is some problem in fetching History data");
                Errormessage.setVisibility(View.VISIBLE);


            }
        });
    }


    private void callfordatejourneydapater(String todate, String frdate) {
        Call<Datejourneyy> mservice = ForRestBaseList.createService(forinterface.class).getdatewisejourney(Vehid, muserid, frdate, todate);
        mservice.enqueue(new Callback<Datejourneyy>() {
            @Override
            public void onResponse(Call<Datejourneyy> call, Response<Datejourneyy> response) {
                if (response.body().getMessage().equals("Ok")) {
                    List<todayjourneyResult> results = response.body().getData();
                    resulticon = new ArrayList<>();
                    nakshastop = new ArrayList<>();
                    stoppedtime = response.body().getStoppageTime();
                    runningtimes = response.body().getRunningTime();

                    stoppedt.setText(response.body().getStoppageTime());
                    runningT.setText(response.body().getRunningTime());

                    stoppedtm.setText(response.body().getStoppageTime());
                    runningTm.setText(response.body().getRunningTime());

                    if (results != null && results.size() > 0) {

                        // Each pass replaces resultsnew with a fresh copy of all results, so the
                        // loop ends with a single full copy; with an empty list resultsnew keeps
                        // its earlier value, which may be null.
                        for (int i = 0; i < results.size(); i++) {
                            resultsnew = new ArrayList<>();


                            resultsnew.addAll(results);
                        }

                        // Collect the idle stops
                        for (int i = 0; i < results.size(); i++) {
                            // Only segments whose mode is exactly "Idle" become numbered stop
                            // markers; nakshastop and resulticon are filled in the same step, so
                            // index i refers to the same stop in both.
                            if (results.get(i).getMode().equals("Idle")) {
                                nakshastop.add(new LatLng(results.get(i).getFromLat(), results.get(i).getFromLng()));
                                todayjourneyResult result = new todayjourneyResult();
                                result.setFromTime(results.get(i).getFromTime());
                                result.setMode(results.get(i).getMode());
                                result.setStartLocation(results.get(i).getStartLocation());
                                result.setFromLat(results.get(i).getFromLat());
                                result.setFromLng(results.get(i).getFromLng());
                                result.setToTime(results.get(i).getToTime());
                                result.setTotalTime(results.get(i).getTotalTime());
                                result.setTotalDistance(results.get(i).getTotalDistance());


                                resulticon.add(result);
                            }
                        }
                        int l = resulticon.size();

                        // Walks the stops from last to first while labelling them l - i, so the
                        // last stop gets 1 and the first stop gets l; for 3 stops the labels are
                        // 1, 2, 3 for indexes 2, 1, 0.
                        for (int i = l - 1; i >= 0; i--) {

                            Log.v("JOU", "resulticon everse" + resulticon.size());

                            View marker = ((LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);
                            TextView numTxt = (TextView) marker.findViewById(R.id.num_txt);

                            numTxt.setText(String.valueOf(l - i));
                            mstop = 1;

                            MarkerOptions markerOptions = new MarkerOptions().title("Vehicle :" + resulticon.get(i).getStartLocation()).position(new LatLng(nakshastop.get(i).latitude, nakshastop.get(i).longitude))
                                    .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, marker)))
                                    .snippet("From time - " + resulticon.get(i).getFromTime() + "\nTo time " + resulticon.get(i).getToTime());
                            // Only the most recently added marker is kept in mstopmarker; after
                            // this loop it holds the marker for index 0.
                            mstopmarker = mMap.addMarker(markerOptions);

                        }

                        // Returning null from getInfoWindow keeps the default frame, and
                        // getInfoContents fills it with the title and a snippet that may span
                        // lines through its newline.
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            // Use default InfoWindow frame
                            @Override
                            public View getInfoWindow(Marker marker) {
                                return null;
                            }

                            // Defines the contents of the InfoWindow
                            @Override
                            public View getInfoContents(Marker marker) {

                                // Getting view from the layout file custommarker
                                View v = getLayoutInflater().inflate(R.layout.custommarker, null);

                                TextView title = (TextView) v.findViewById(R.id.title);
                                TextView snip = (TextView) v.findViewById(R.id.snippet);

                                // Setting the title
                                title.setText(marker.getTitle());

                                // Setting the snippet
                                snip.setText(marker.getSnippet());

                                // Returning the view containing InfoWindow contents
                                return v;

                            }
                        });


                    } else {
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();
                        texterror.setText("There is some problem in fetching Journey data w.r.t dates");
                        Errormessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    texterror.setText("There is some problem in fetching Journey data w.r.t dates");
                    Errormessage.setVisibility(View.VISIBLE);

                }

                // This block runs after every response, including the error branches, so the
                // shimmer shown there is hidden again right away and the journey list is shown
                // with a fresh adapter.
                dialog.cancel();
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                journeylist.setAdapter(new journeyadapter());

            }

            @Override
            public void onFailure(Call<Datejourneyy> call, Throwable t) {


                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.GONE);
                alertlist.setVisibility(View.GONE);

                texterror.setText("There is some problem in fetching Journey data w.r.t dates");
                Errormessage.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Only the PDF export is wired here; writeExcel is a separate public entry point.
     */
    private void downlaod() {
        exportDataToPDF();
    }


    private void exportDataToPDF() {
        // The vehicle number is part of the file name, and onActivityResult rebuilds the same name
        // to delete the file, so both must see the same vehnumstr.
        if (vehnumstr == null) {
            Log.v("PDF Error", "Vehicle name is null.");
            return;
        }

        String fileName = "JourneyData_" + vehnumstr + ".pdf";
        File pdfFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName);

        // Create a PrintedPdfDocument using the printing framework
        PrintAttributes printAttributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("res1", "pdf", 300, 300))
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        PrintedPdfDocument printedPdfDocument = new PrintedPdfDocument(this, printAttributes);

        // 595 x 842 points is A4 at 72 points per inch; every page in this export uses the same
        // size and page number 1.
        PdfDocument.Page page = printedPdfDocument.startPage(new PdfDocument.PageInfo.Builder(595, 842, 1).create()); // A4 size
        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(12);

        Paint linePaint = new Paint();
        linePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.STROKE);

        String[] summaryHeaders = {"Run Time", "Idle Time", "Total KM"};
        // These values come from the journey responses; when those have not arrived they are null
        // and print as "null".
        String[] summaryData = {runningtimes, stoppedtime, totaldiss};
        float[] summaryColumnWidths = {100, 100, 100};
        float summaryY = 20;
        drawSummaryRow(canvas, summaryHeaders, summaryData, summaryColumnWidths, summaryY, paint);

        // The six column widths sum to 520, which with the 20 point left margin leaves 55 points
        // before the 595 point page edge.
        float columnWidths[] = {80, 50, 100, 140, 70, 80};
        float margin = 20;
        float startY = 60;
        float rowHeight = 30;

        String[] headers = {"Vehicle Reg", "Km", "Date", "Location", "Mode", "Time"};
        drawTableHeader(canvas, headers, columnWidths, startY, paint);

        float currentY = startY + rowHeight;

        // resultsnew is filled only by a successful date-wise journey response with at least one
        // row; calling this before that throws a NullPointerException.
        for (todayjourneyResult result : resultsnew) {
            String[] rowData = {
                    vehnumstr,
                    String.valueOf(result.getTotalDistance()),
                    result.getFromTime(),
                    result.getStartLocation().replace("_", " "),
                    result.getMode(),
                    result.getTotalTime()
            };

            // Rows advance a fixed 30 points, while drawWrappedText can draw a second line 17
            // points lower, so a wrapped cell can approach this 822 limit; a new page repeats the
            // header at the top margin.
            if (currentY + rowHeight > 822) { // 822 is the bottom margin
                printedPdfDocument.finishPage(page);
                page = printedPdfDocument.startPage(new PdfDocument.PageInfo.Builder(595, 842, 1).create());
                canvas = page.getCanvas();
                currentY = margin;
                drawTableHeader(canvas, headers, columnWidths, currentY, paint);
                currentY += rowHeight;
            }

            drawTableRow(canvas, rowData, columnWidths, currentY, paint, linePaint);
            currentY += rowHeight;
        }

        printedPdfDocument.finishPage(page);

        // The document is closed in finally even when writing fails, and sharing is still
        // attempted afterwards with whatever file exists.
        try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
            printedPdfDocument.writeTo(outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            printedPdfDocument.close();
        }

        sharePdf(pdfFile);

        Log.v("PDF Error", "PDF file saved successfully at " + pdfFile.getAbsolutePath());
    }


    private void drawSummaryRow(Canvas canvas, String[] headers, String[] data, float[] columnWidths, float startY, Paint paint) {
        // Puts the total distance at the right edge: 595 - 100 - 20 = 475 points from the left.
        float rightX = 595 - columnWidths[2] - 20; // Adjust for the last column width and margin
        canvas.drawText(headers[0] + ": " + data[0], 20, startY, paint); // Adjust X-coordinate
        canvas.drawText(headers[1] + ": " + data[1], 20, startY + paint.getTextSize() + 10, paint); // Adjust X-coordinate
        canvas.drawText(headers[2] + ": " + data[2], rightX, startY, paint); // Adjust X-coordinate
    }

    private void drawTableHeader(Canvas canvas, String[] headers, float[] columnWidths, float startY, Paint paint) {
        float startX = 20; // Adjust for some margin
        int totalColumns = columnWidths.length;

        for (int i = 0; i < totalColumns; i++) {
            if (i >= headers.length) {
                break; // Stop drawing if we run out of headers
            }
            canvas.drawText(headers[i], startX, startY, paint);
            startX += columnWidths[i];
        }
    }

    private void drawTableRow(Canvas canvas, String[] data, float[] columnWidths, float startY, Paint paint, Paint linePaint) {
        float startX = 20; // Adjust for some margin
        int totalColumns = columnWidths.length;
        float maxRowHeight = 0;

        // Draw each cell and track the maximum row height needed for text wrapping
        for (int i = 0; i < totalColumns; i++) {
            if (i >= data.length) { // Ensure not to exceed data array length
                break;
            }

            float rowHeight = drawWrappedText(canvas, data[i], startX, startY, columnWidths[i], paint);
            maxRowHeight = Math.max(maxRowHeight, rowHeight);
            startX += columnWidths[i];
        }

        // Ensure a minimum row height
        maxRowHeight = Math.max(maxRowHeight, 40);
    }

    /**
     * Returns the height used: at most two lines of text size + 5 each, so 34 points with size 12.
     * Words beyond the second line are dropped, and a single word wider than maxWidth is drawn
     * unbroken on its own line.
     */
    private float drawWrappedText(Canvas canvas, String text, float startX, float startY, float maxWidth, Paint paint) {
        String[] words = text.split(" ");
        StringBuilder line = new StringBuilder();
        float lineHeight = paint.getTextSize() + 5;
        int lines = 0;

        for (String word : words) {
            String newLine = line + word + " ";
            // The line.length() check keeps a first word that alone exceeds the width from
            // producing an empty line.
            if (paint.measureText(newLine) > maxWidth && line.length() > 0) {
                canvas.drawText(line.toString(), startX, startY, paint);
                line = new StringBuilder(word + " ");
                startY += lineHeight;
                lines++;

                if (lines >= 2) {
                    break;
                }
            } else {
                line = new StringBuilder(newLine);
            }
        }

        // A wrap that already reached two lines leaves the pending words undrawn.
        if (line.length() > 0 && lines < 2) {
            canvas.drawText(line.toString(), startX, startY, paint);
            lines++;
        }

        return lineHeight * Math.min(lines, 2);
    }


    /**
     * Row 0 holds the headers starting at column 1, leaving column 0 empty; data rows begin at row
     * 1 so they line up under the headers.
     */
    public void writeExcel(List<todayjourneyResult> result, File file) throws IOException {
        Workbook book = new HSSFWorkbook();
        Sheet sheet = book.createSheet();
        Row first = sheet.createRow(0);
        Cell cell = first.createCell(1);
        cell.setCellValue("Vehicle");
        Cell cell1 = first.createCell(2);
        cell1.setCellValue("From Time");
        Cell cell2 = first.createCell(3);
        cell2.setCellValue("Start Location");
        Cell cell3 = first.createCell(4);
        cell3.setCellValue("To Time");
        Cell cell4 = first.createCell(5);
        cell4.setCellValue("Status");
        Cell cell5 = first.createCell(6);
        cell5.setCellValue("Total Time taken");
        Cell cell6 = first.createCell(7);
        cell6.setCellValue("Total Distance Covered");

        int i = 0;
        for (todayjourneyResult b : result) {
            i++;
            Row row = sheet.createRow(i);
            writeBook(b, row);
        }
        try {

            // The stream is not closed here, and any failure is logged with a fixed text instead
            // of the exception.
            FileOutputStream fileOut = new FileOutputStream(file);
            book.write(fileOut);

            View layout = View.inflate(this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
            TextView text = layout.findViewById(R.id.textmessage);
            Toast toast = new Toast(this);
            text.setText("saved in  internal memory/Gtracdata");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);

            toast.show();
        } catch (Exception e) {
            Log.v("PDF Error", "e.printStackTrace()");
        }

    }

    private void sharePdf(File pdfFile) {
        // The authority must match the FileProvider declared in the manifest, and the file's
        // directory must be covered by its paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri pdfUri = FileProvider.getUriForFile(
                this,
                "com.meldavel.basigarcia.navigationdrawervideotutorial.provider",
                pdfFile
        );

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Request code 1 ties the chooser result to the deletion in onActivityResult.
        startActivityForResult(Intent.createChooser(shareIntent, "Share PDF"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file is removed only when the chooser reports RESULT_OK; on any other result it
        // stays in the documents folder and is overwritten by the next export with the same
        // vehicle number.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Delete the PDF file after sharing
            File pdfFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "JourneyData_" + vehnumstr + ".pdf");
            if (pdfFile.exists()) {
                boolean deleted = pdfFile.delete();
                if (deleted) {
                    Log.i("File Deletion", "File deleted successfully.");
                } else {
                    Log.e("File Deletion", "File deletion failed.");
                }
            }
        }
    }
}
