/*
 * Row type of the urldetails table. ORMLite maps each annotated field to a column and assigns id
 * itself. It uses the no-arg constructor to build rows when reading.
 */
package fenvolor.com.frontelevationtrnce3.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached category: imageurl holds its url and imageaddress its id, which is stored once only.
 */
@DatabaseTable(tableName = "urldetails")
public class UrlDetails {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String imageurl;

    @DatabaseField(unique = true)
    public String imageaddress;

    public UrlDetails() {
    }

    public UrlDetails(String imageurl, String imageaddress) {
        this.imageurl = imageurl;
        this.imageaddress = imageaddress;
    }
}
