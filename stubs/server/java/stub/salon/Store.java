/*
 * Stand-in for the salon chain's backend data (not the real service): the data behind SalonServer.
 * Reads the seed (stub/salon/seed.json on the class path: cities, salons, masters with weekly
 * schedules, service types, albums and a few appointments whose "day" is an offset from today)
 * and keeps all state in memory: booked appointments, users signed up by phone with their PINs and
 * keys, uploaded photos. Answers are Gson trees with the JSON names of the REST contract; relative
 * image paths of the seed become absolute URLs on the server. Every public method is synchronized.
 */
package stub.salon;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

final class Store {

    /** Days ahead (today included) for which working days and free slots are given. */
    static final int DAYS = 63;
    private static final int STEP_MINUTES = 30;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HHmm");
    private static final DateTimeFormatter POSTED = DateTimeFormatter.ofPattern("yyyy-MM-dd HHmm");
    private static final DateTimeFormatter HISTORY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A request the server turns into an HTTP error with {"error":{"message":...}}. */
    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ---- seed shapes (field names map to the seed's snake_case names) ----

    static final class Seed {
        String defaultCity;
        List<City> cities;
        List<Salon> salons;
        List<Master> masters;
        List<ServiceType> serviceTypes;
        List<Album> albums;
        List<SeedAppointment> appointments;
    }

    static final class City {
        String name;
        double lat;
        double lon;
    }

    static final class Salon {
        int id;
        String title;
        String address;
        String workinghours;
        String picture;
        List<String> metroNames;
        double lat;
        double lon;
        String cityName;
        Extra extra;
        MobileApp mobileapp;
    }

    static final class Extra {
        boolean chooseSmsNotification;
        int chooseSmsNotificationDefault;
    }

    static final class MobileApp {
        String telefon;
    }

    static final class Master {
        int id;
        String name;
        String desc;
        String instagram;
        int status;
        int mesto;
        int rating;
        String masterNickname;
        String photoRaw;
        String type;
        int typeId;
        int professionId;
        String professionName;
        String professionNameEn;
        List<String> allProfessionNames;
        List<Integer> services;
        String photo;
        List<Review> reviews;
        Schedule schedule;

        boolean worksOn(LocalDate day) {
            return schedule.days.contains(day.getDayOfWeek().getValue());
        }
    }

    static final class Review {
        String author;
        String text;
    }

    /** Weekly hours: ISO days of week (1 = Monday) and "HH:mm" from/to. */
    static final class Schedule {
        List<Integer> days;
        String from;
        String to;
    }

    static final class ServiceType {
        int id;
        String title;
        List<ServiceSubtype> servicesSubType;
    }

    static final class ServiceSubtype {
        int id;
        String title;
        List<Service> services;
    }

    static final class Service {
        int id;
        String title;
        String desc;
        int minutes;
        int price;
        String priceRange;
        boolean startPrice;
        List<Price> prices;
        List<MinutesType> minutesTypes;

        /** Duration for a master of that type: the per-type minutes if given, else minutes. */
        int minutesFor(int typeId) {
            for (MinutesType m : minutesTypes) {
                if (m.typeId == typeId) {
                    return m.typeMinutes;
                }
            }
            return minutes;
        }
    }

    static final class Price {
        int typeId;
        int typePrice;
    }

    static final class MinutesType {
        int typeId;
        int typeMinutes;

        MinutesType(int typeId, int typeMinutes) {
            this.typeId = typeId;
            this.typeMinutes = typeMinutes;
        }
    }

    static final class Album {
        int id;
        String title;
        int placeId;
        List<String> photos;
    }

    static final class SeedAppointment {
        int salon;
        int master;
        int day;
        String time;
        List<Integer> services;
        String sex;
        String name;
        String phone;
        String email;
        String comment;
        int chooseSmsNotification;
    }

    // ---- state ----

    static final class Booking {
        int id;
        int salon;
        int master;
        String sex;
        LocalDateTime start;
        int minutes;
        List<Integer> services;
        String comment;
        String phone;
        String email;
        String name;
        int chooseSmsNotification;
    }

    static final class User {
        int id;
        String phone;
        String name;
        String email;
        String photo = "";
        String pin;
    }

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .create();
    private final SecureRandom random = new SecureRandom();
    private final String baseUrl;
    private final Seed seed;
    private final Map<Integer, Service> servicesById = new HashMap<>();
    private final TreeSet<Integer> typeIds = new TreeSet<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private int nextBookingId = 1;
    private int nextUserId = 1;
    private int nextPhotoId = 1;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        try (Reader in = new InputStreamReader(
                Store.class.getResourceAsStream("/stub/salon/seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (ServiceType type : seed.serviceTypes) {
            for (ServiceSubtype sub : type.servicesSubType) {
                for (Service s : sub.services) {
                    servicesById.put(s.id, s);
                }
            }
        }
        for (Master m : seed.masters) {
            typeIds.add(m.typeId);
        }
        LocalDate today = LocalDate.now();
        for (SeedAppointment a : seed.appointments) {
            Booking b = new Booking();
            b.salon = a.salon;
            b.master = a.master;
            b.start = today.plusDays(a.day).atTime(LocalTime.parse(a.time, HHMM));
            b.services = a.services;
            b.minutes = duration(master(a.master), a.services);
            b.sex = a.sex;
            b.name = a.name;
            b.phone = a.phone;
            b.email = a.email;
            b.comment = a.comment;
            b.chooseSmsNotification = a.chooseSmsNotification;
            b.id = nextBookingId++;
            bookings.add(b);
        }
    }

    // ---- catalogue ----

    synchronized JsonArray salons() {
        JsonArray answer = new JsonArray();
        for (Salon s : seed.salons) {
            JsonObject o = gson.toJsonTree(s).getAsJsonObject();
            o.addProperty("picture", url(s.picture));
            answer.add(o);
        }
        return answer;
    }

    /**
     * date is a day count ("63": working days for that many days) or a day (only the masters working
     * that day, with the coming DAYS); null gives the coming DAYS.
     */
    synchronized JsonArray masters(Integer salon, List<Integer> services, String date, Integer master) {
        boolean count = date != null && date.matches("\\d+");
        int days = count ? Integer.parseInt(date) : DAYS;
        JsonArray answer = new JsonArray();
        for (Master m : masters(salon, services, master)) {
            if (date == null || count || m.worksOn(LocalDate.parse(date, DAY))) {
                answer.add(masterJson(m, days));
            }
        }
        return answer;
    }

    /** The services with those ids (all when null) that the salon offers, marked checked. */
    synchronized JsonArray services(Integer salon, List<Integer> ids) {
        JsonArray answer = new JsonArray();
        for (ServiceType type : seed.serviceTypes) {
            for (ServiceSubtype sub : type.servicesSubType) {
                for (Service s : sub.services) {
                    if ((ids == null || ids.contains(s.id)) && offered(s.id, salon, null)) {
                        answer.add(serviceJson(s, ids != null));
                    }
                }
            }
        }
        return answer;
    }

    /** Types -> sub-types -> services the salon (or the master) offers; chosen ones checked. */
    synchronized JsonArray serviceTypes(Integer salon, List<Integer> chosen, Integer master) {
        JsonArray answer = new JsonArray();
        for (ServiceType type : seed.serviceTypes) {
            JsonArray subs = new JsonArray();
            for (ServiceSubtype sub : type.servicesSubType) {
                JsonArray services = new JsonArray();
                for (Service s : sub.services) {
                    if (offered(s.id, salon, master)) {
                        services.add(serviceJson(s, chosen != null && chosen.contains(s.id)));
                    }
                }
                if (services.size() != 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", sub.id);
                    o.addProperty("title", sub.title);
                    o.add("services", services);
                    subs.add(o);
                }
            }
            if (subs.size() != 0) {
                JsonObject o = new JsonObject();
                o.addProperty("id", type.id);
                o.addProperty("title", type.title);
                o.add("services_sub_type", subs);
                answer.add(o);
            }
        }
        return answer;
    }

    /**
     * Free start times per day for the master (or, with no master, the union over the salon's
     * masters offering all the services): one day when date is given, else every day of the coming
     * DAYS on which one of them works (a list that may be empty).
     */
    synchronized JsonArray slots(Integer salon, List<Integer> services, Integer master, String date) {
        List<Master> masters = masters(salon, services, master);
        List<LocalDate> days = new ArrayList<>();
        if (date != null) {
            days.add(LocalDate.parse(date, DAY));
        } else {
            for (int i = 0; i < DAYS; i++) {
                days.add(LocalDate.now().plusDays(i));
            }
        }
        JsonArray answer = new JsonArray();
        for (LocalDate day : days) {
            TreeSet<String> times = new TreeSet<>();
            boolean working = false;
            for (Master m : masters) {
                if (m.worksOn(day)) {
                    working = true;
                    for (LocalTime t : freeTimes(m, day, duration(m, services), true)) {
                        times.add(t.format(HHMM));
                    }
                }
            }
            if (working || date != null) {
                JsonObject o = new JsonObject();
                o.addProperty("date", day.format(DAY));
                o.add("schedule_allow_order", gson.toJsonTree(times));
                answer.add(o);
            }
        }
        return answer;
    }

    /** The seed's city whose centre is nearest to lat/lon; the default city without them. */
    synchronized JsonObject nearestCity(Double lat, Double lon) {
        String name = seed.defaultCity;
        if (lat != null && lon != null) {
            double best = Double.MAX_VALUE;
            for (City c : seed.cities) {
                double d = distance(lat, lon, c.lat, c.lon);
                if (d < best) {
                    best = d;
                    name = c.name;
                }
            }
        }
        JsonObject town = new JsonObject();
        town.addProperty("town_name", name);
        JsonObject answer = new JsonObject();
        answer.add("town", town);
        return answer;
    }

    synchronized JsonArray albums() {
        JsonArray answer = new JsonArray();
        for (Album a : seed.albums) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("title", a.title);
            o.addProperty("place_id", a.placeId);
            JsonArray urls = new JsonArray();
            for (String photo : a.photos) {
                urls.add(url(photo));
            }
            o.add("photos", urls);
            answer.add(o);
        }
        return answer;
    }

    /** Puts these albums in place of the current ones and gives back the old ones (tests only). */
    synchronized List<Album> replaceAlbums(List<Album> albums) {
        List<Album> old = seed.albums;
        seed.albums = albums;
        return old;
    }

    // ---- booking ----

    /** Stores the posted appointment if its slot is free; answers it with the master filled in. */
    synchronized JsonObject book(JsonObject posted) {
        int salon = posted.get("salon").getAsInt();
        JsonElement masterField = posted.get("master");
        if (masterField == null || !masterField.isJsonObject() || !masterField.getAsJsonObject().has("id")) {
            throw new Refusal(400, "Не выбран мастер");
        }
        Master m = master(masterField.getAsJsonObject().get("id").getAsInt());
        List<Integer> services = new ArrayList<>();
        if (posted.has("services") && posted.get("services").isJsonArray()) {
            for (JsonElement e : posted.getAsJsonArray("services")) {
                services.add(e.getAsInt());
            }
        }
        if (m == null || m.mesto != salon || !m.services.containsAll(services)) {
            throw new Refusal(409, "Мастер не оказывает эти услуги в этом салоне");
        }
        LocalDateTime start = LocalDateTime.parse(posted.get("date").getAsString(), POSTED);
        int minutes = duration(m, services);
        LocalTime time = start.toLocalTime();
        if (!freeTimes(m, start.toLocalDate(), minutes, false).contains(time)) {
            throw new Refusal(409, "Это время недоступно для записи");
        }
        if (!freeTimes(m, start.toLocalDate(), minutes, true).contains(time)) {
            throw new Refusal(409, "Это время уже занято");
        }
        Booking b = new Booking();
        b.id = nextBookingId++;
        b.salon = salon;
        b.master = m.id;
        b.start = start;
        b.minutes = minutes;
        b.services = services;
        b.sex = string(posted, "sex");
        b.comment = string(posted, "comment");
        b.phone = string(posted, "phone");
        b.email = string(posted, "email");
        b.name = string(posted, "name");
        b.chooseSmsNotification = posted.has("choose_sms_notification")
                && !posted.get("choose_sms_notification").isJsonNull()
                ? posted.get("choose_sms_notification").getAsInt() : 0;
        bookings.add(b);
        System.out.println("[salon stub] booked #" + b.id + " " + start.format(POSTED)
                + " master " + m.id + " for " + b.phone);

        JsonObject answer = new JsonObject();
        answer.addProperty("salon", b.salon);
        answer.addProperty("sex", b.sex);
        answer.addProperty("date", start.format(POSTED));
        answer.add("master", masterJson(m, DAYS));
        answer.add("services", gson.toJsonTree(services));
        answer.addProperty("comment", b.comment);
        answer.addProperty("phone", b.phone);
        answer.addProperty("email", b.email);
        answer.addProperty("name", b.name);
        answer.addProperty("choose_sms_notification", b.chooseSmsNotification);
        return answer;
    }

    /** The user's appointments (matched by the phone's last 10 digits), newest first. */
    synchronized JsonArray appointments(User user) {
        List<Booking> own = new ArrayList<>();
        for (Booking b : bookings) {
            if (phoneKey(b.phone).equals(user.phone)) {
                own.add(b);
            }
        }
        own.sort((x, y) -> y.start.compareTo(x.start));
        JsonArray answer = new JsonArray();
        for (Booking b : own) {
            Salon salon = salon(b.salon);
            Master m = master(b.master);
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("salon", b.salon);
            o.addProperty("sex", b.sex);
            o.addProperty("date", b.start.format(HISTORY));
            o.addProperty("date_to", b.start.plusMinutes(b.minutes).format(HISTORY));
            o.addProperty("name", b.name);
            User owner = usersByPhone.get(phoneKey(b.phone));
            o.addProperty("user_id", owner != null ? owner.id : null);
            o.addProperty("phone", b.phone);
            o.addProperty("email", b.email);
            o.addProperty("comment", b.comment);
            o.addProperty("status", 1);
            JsonObject place = new JsonObject();
            place.addProperty("name", salon.title);
            place.addProperty("address", salon.address);
            place.addProperty("phone", salon.mobileapp.telefon);
            o.add("place", place);
            JsonObject master = new JsonObject();
            master.addProperty("id", m.id);
            master.addProperty("name", m.name);
            master.addProperty("photo", url(m.photo));
            o.add("master", master);
            JsonArray names = new JsonArray();
            for (Integer id : b.services) {
                names.add(servicesById.get(id).title);
            }
            o.add("services_names", names);
            o.add("services", gson.toJsonTree(b.services));
            answer.add(o);
        }
        return answer;
    }

    /** Cancels a coming appointment of the user: 404 unknown, 403 another's, 409 past. */
    synchronized void cancel(User user, int id) {
        for (Booking b : bookings) {
            if (b.id == id) {
                if (!phoneKey(b.phone).equals(user.phone)) {
                    throw new Refusal(403, "Это не ваша запись");
                }
                if (!b.start.isAfter(LocalDateTime.now())) {
                    throw new Refusal(409, "Прошедшую запись отменить нельзя");
                }
                bookings.remove(b);
                return;
            }
        }
        throw new Refusal(404, "Запись не найдена");
    }

    // ---- users ----

    /** Issues a PIN: a new phone with a name signs up, a known phone signs in again. */
    synchronized JsonObject register(String rawPhone, String name, String email) {
        String phone = phoneKey(rawPhone);
        User user = usersByPhone.get(phone);
        String type;
        if (user != null) {
            type = "device";
        } else if (!name.trim().isEmpty()) {
            user = new User();
            user.id = nextUserId++;
            user.phone = phone;
            user.name = name.trim();
            user.email = email.trim();
            usersByPhone.put(phone, user);
            type = "new_device";
        } else {
            return messageBody("Пользователь не найден", "error");
        }
        user.pin = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        System.out.println("[salon stub] PIN for " + phone + ": " + user.pin);
        return messageBody("Пользователь зарегистрирован", type);
    }

    synchronized JsonObject activate(String rawPhone, String code) {
        User user = usersByPhone.get(phoneKey(rawPhone));
        if (user == null) {
            return error("Пользователь не найден");
        }
        if (user.pin == null || !user.pin.equals(code.trim())) {
            return error("Неверный код подтверждения");
        }
        user.pin = null;
        String key = UUID.randomUUID().toString();
        usersByKey.put(key, user);
        JsonObject message = new JsonObject();
        message.addProperty("message", "Устройство активировано");
        message.addProperty("X-USER-KEY", key);
        JsonObject answer = new JsonObject();
        answer.add("message", message);
        return answer;
    }

    /** The user holding this key; Refusal 401 for a missing or unknown key. */
    synchronized User user(String key) {
        User user = key != null ? usersByKey.get(key) : null;
        if (user == null) {
            throw new Refusal(401, "Требуется авторизация");
        }
        return user;
    }

    synchronized JsonObject userInfo(User user, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("user_key", key);
        o.addProperty("name", user.name);
        o.addProperty("email", user.email);
        o.addProperty("phone", user.phone);
        o.addProperty("photo", url(user.photo));
        return o;
    }

    /** Takes name, email and phone from the body when present and not empty. */
    synchronized JsonObject updateUser(User user, String key, JsonObject body) {
        String name = string(body, "name");
        String email = string(body, "email");
        String phone = phoneKey(string(body, "phone"));
        if (!name.trim().isEmpty()) {
            user.name = name.trim();
        }
        if (!email.trim().isEmpty()) {
            user.email = email.trim();
        }
        if (!phone.isEmpty() && !phone.equals(user.phone)) {
            if (usersByPhone.containsKey(phone)) {
                throw new Refusal(409, "Этот телефон уже зарегистрирован");
            }
            usersByPhone.remove(user.phone);
            user.phone = phone;
            usersByPhone.put(phone, user);
        }
        return userInfo(user, key);
    }

    /** Stores the photo and makes it the user's; answers its URL. */
    synchronized String savePhoto(User user, byte[] bytes) {
        String path = "files/photos/" + user.id + "-" + nextPhotoId++ + ".jpg";
        photos.put(path, bytes);
        user.photo = path;
        return url(path);
    }

    /** An uploaded photo by its path under the base URL ("files/photos/..."), or null. */
    synchronized byte[] photo(String path) {
        return photos.get(path);
    }

    synchronized String pinFor(String phone) {
        User user = usersByPhone.get(phoneKey(phone));
        return user != null ? user.pin : null;
    }

    // ---- helpers ----

    /** The last 10 digits of a phone: "+7 (912) 345-67-89" and "9123456789" are one customer. */
    static String phoneKey(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** Masters of the salon (any when null) that offer all the services and have that id. */
    private List<Master> masters(Integer salon, List<Integer> services, Integer id) {
        List<Master> answer = new ArrayList<>();
        for (Master m : seed.masters) {
            if ((salon == null || m.mesto == salon) && (id == null || m.id == id)
                    && (services == null || m.services.containsAll(services))) {
                answer.add(m);
            }
        }
        return answer;
    }

    private Master master(int id) {
        for (Master m : seed.masters) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    private Salon salon(int id) {
        for (Salon s : seed.salons) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    /** Whether a master of the salon (or the given master) offers the service. */
    private boolean offered(int serviceId, Integer salon, Integer master) {
        for (Master m : masters(salon, null, master)) {
            if (m.services.contains(serviceId)) {
                return true;
            }
        }
        return false;
    }

    /** Total minutes of the services for this master's type; one step when there are none. */
    private int duration(Master m, List<Integer> services) {
        int minutes = 0;
        if (services != null) {
            for (Integer id : services) {
                Service s = servicesById.get(id);
                if (s != null) {
                    minutes += s.minutesFor(m.typeId);
                }
            }
        }
        return minutes > 0 ? minutes : STEP_MINUTES;
    }

    /**
     * Start times every STEP_MINUTES within the master's hours that day where the whole duration
     * fits, later than now for today, and (when checkBookings) not overlapping a booking.
     */
    private List<LocalTime> freeTimes(Master m, LocalDate day, int minutes, boolean checkBookings) {
        List<LocalTime> answer = new ArrayList<>();
        if (!m.worksOn(day)) {
            return answer;
        }
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime end = day.atTime(LocalTime.parse(m.schedule.to));
        for (LocalDateTime t = day.atTime(LocalTime.parse(m.schedule.from));
             !t.plusMinutes(minutes).isAfter(end); t = t.plusMinutes(STEP_MINUTES)) {
            if (t.isAfter(now) && (!checkBookings || !taken(m.id, t, t.plusMinutes(minutes)))) {
                answer.add(t.toLocalTime());
            }
        }
        return answer;
    }

    private boolean taken(int master, LocalDateTime from, LocalDateTime to) {
        for (Booking b : bookings) {
            if (b.master == master && b.start.isBefore(to) && b.start.plusMinutes(b.minutes).isAfter(from)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject masterJson(Master m, int days) {
        JsonObject o = gson.toJsonTree(m).getAsJsonObject();
        o.remove("schedule");
        o.addProperty("photo", url(m.photo));
        o.addProperty("photo_raw", url(m.photoRaw));
        JsonArray workingDays = new JsonArray();
        for (int i = 0; i < days; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            if (m.worksOn(day)) {
                workingDays.add(day.format(DAY));
            }
        }
        o.add("working_days", workingDays);
        return o;
    }

    /** minutes_types lists every master type of the seed, so the app's sums match the server's. */
    private JsonObject serviceJson(Service s, boolean checked) {
        JsonObject o = gson.toJsonTree(s).getAsJsonObject();
        List<MinutesType> minutesTypes = new ArrayList<>();
        for (Integer typeId : typeIds) {
            minutesTypes.add(new MinutesType(typeId, s.minutesFor(typeId)));
        }
        o.add("minutes_types", gson.toJsonTree(minutesTypes));
        o.addProperty("checked", checked);
        return o;
    }

    private String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return baseUrl + path;
    }

    /** The member as text, "" when missing or null. */
    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject messageBody(String message, String type) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("type", type);
        JsonObject answer = new JsonObject();
        answer.add("message_body", body);
        return answer;
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    /** Great-circle distance in kilometres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
