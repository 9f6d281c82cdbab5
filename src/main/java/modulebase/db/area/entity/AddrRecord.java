package modulebase.db.area.entity;

/**
 * One area of AreaDb (province, city or district): its code and name, and the codes and names
 * of the levels it lies in (filled as far as known).
 */
public class AddrRecord {
    public String code;
    public String name;
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String areaCode;
    public String districtName;
}
