package store.logastech.logas.logas.model.apimodel;

import java.util.ArrayList;

/**
 * Wallet balances and history. The texts may hold HTML; the links are terms pages.
 */
public class WalletModel {

    public String total_balance;
    public String background_image;
    public String logas_wallet_heading;
    public String logas_wallet_balance;
    public String logas_wallet_image;
    public String logas_wallet_link;
    public String rewards_wallet_heading;
    public String rewards_wallet_balance;
    public String rewards_wallet_image;
    public String rewards_wallet_link;
    public String wallet_link;
    public ArrayList<walletDetails> wallet_details;

    /**
     * One wallet entry; type "rewards" marks a rewards entry, any other a cash entry.
     */
    public class walletDetails {
        public String type;
        public String title;
        public String substitle;
        public String date_added;
        public String wallet_image;
        public String amount;
        public String description;
    }
}
