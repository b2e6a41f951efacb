/*
 * Parses and formats dates with Russian-locale SimpleDateFormat patterns. It converts between the
 * API's date-only form, the full timestamp and the UI form with a spelled-out month. Each call
 * builds a new formatter. Unparseable input yields null after the stack trace is printed.
 */
package ru;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The Russian locale makes MMMM produce and accept Russian month names, so getDateFoApi only
     * understands UI strings written in that language.
     */
    private static final Locale LOCALE = new Locale("ru");
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"; //NON-NLS
    private static final String DATE_FORMAT_FOR_API = "yyyy-MM-dd"; //NON-NLS
    private static final String DATE_FORMAT_FOR_UI = "d MMMM yyyy"; //NON-NLS

    public static Date getDateFromString(String date) {
        return parse(DATE_TIME_FORMAT, date);
    }

    /**
     * @param date дата в формате API, например, 2018-10-18
     * @return дата для кнопки, например, 18 октября 2018
     */
    public static String getDateForUI(String date) {
        return convert(date, DATE_FORMAT_FOR_API, DATE_FORMAT_FOR_UI);
    }

    /**
     * Обратное преобразование к getDateForUI.
     */
    public static String getDateFoApi(String date) {
        return convert(date, DATE_FORMAT_FOR_UI, DATE_FORMAT_FOR_API);
    }

    private static String convert(String date, String from, String to) {
        Date parsed = parse(from, date);
        // A failed parse comes back as null instead of an exception.
        return parsed == null ? null : new SimpleDateFormat(to, LOCALE).format(parsed);
    }

    private static Date parse(String format, String date) {
        try {
            // parse reads from the start and ignores trailing text, so "2018-10-18 12:00" still
            // parses with the date-only pattern.
            return new SimpleDateFormat(format, LOCALE).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
