/*
 * Plain pair of public address and name strings, with no annotations or logic.
 */
package store.logastech.logas.logas.model.apimodel;

public class ApiResponseSampleModel {
    public String address;
    public String name;
}
