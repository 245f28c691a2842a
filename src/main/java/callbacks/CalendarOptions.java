package callbacks;

/**
 * Extra options a calendar adapter can be created with. The adapters take it as their last
 * constructor argument and read nothing from it yet; the calendar passes null.
 */
public interface CalendarOptions {
}
