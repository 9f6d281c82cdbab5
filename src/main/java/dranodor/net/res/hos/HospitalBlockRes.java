/*
 * Jackson-mapped building of a hospital; its id is what the floor request takes.
 */
package dranodor.net.res.hos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A building of a hospital.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HospitalBlockRes implements Serializable {
    public String id;
    public String name;
}
