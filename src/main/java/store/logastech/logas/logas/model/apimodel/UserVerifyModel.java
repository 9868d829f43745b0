package store.logastech.logas.logas.model.apimodel;

/**
 * Account verification status: login_status below 0 means disabled, data.approved below 0
 * rejected and "1" approved. The messages may hold HTML.
 */
public class UserVerifyModel {

    public String login_status;
    public Data data;
    public Messages messages;

    public class Data {
        public String approval_type;
        public String approved;
    }

    public class Messages {
        public String title;
        public String disabled;
        public String rejected;
        public String submitDocs;
        public String successMsg;
        public String successTitle;
        public String teleVerify;
    }
}
