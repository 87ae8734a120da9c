/*
 * Holds one message thread from one sender: its order code, preview text, read flag and list of
 * individual messages. Gson fills it from the snake_case JSON keys, and it travels between screens
 * as a Parcelable. writeToParcel writes the fields in a fixed order and the Parcel constructor
 * reads them back in that same order. The nested Message list goes through writeList/readList and
 * Message's own CREATOR. isActive is kept only in memory: it is not parceled, so a thread read
 * back from a Parcel has it false.
 */
package com.alnolin.android.apps.home.notifikasi.pesan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Pesan implements Parcelable {

    @SerializedName("sender_id")
    public int senderId;
    @SerializedName("order_code")
    public String orderCode = "";
    @SerializedName("text_preview")
    public String textPreview;
    public String sender;
    public List<Message> message;
    public long position;
    @SerializedName("is_read")
    public boolean isRead;
    /**
     * Only the eight-argument constructor and setIsActive change this; the seven-argument
     * constructor leaves it false.
     */
    public boolean isActive = false;

    public Pesan(int senderId, String sender, String orderCode, long position, String textPreview, List<Message> message, boolean isRead, boolean isActive) {
        this.senderId = senderId;
        this.sender = sender;
        this.orderCode = orderCode;
        this.position = position;
        this.textPreview = textPreview;
        this.message = message;
        this.isRead = isRead;
        this.isActive = isActive;
    }

    /**
     * Leaves isActive at false; PesanActivity uses this form for inactive threads and when
     * rebuilding a thread after the detail screen returns.
     */
    public Pesan(int senderId, String sender, String orderCode, long position, String textPreview, List<Message> message, boolean isRead) {
        this.senderId = senderId;
        this.sender = sender;
        this.orderCode = orderCode;
        this.position = position;
        this.textPreview = textPreview;
        this.message = message;
        this.isRead = isRead;
    }

    public int getSenderId(){
        return senderId;
    }

    public String getSender(){
        return sender;
    }

    public List<Message> getMessageList(){
        return message;
    }

    public long getPosition(){
        return position;
    }

    public boolean getIsRead(){
        return isRead;
    }

    public String getOrderCode(){
        return orderCode;
    }

    public String getTextPreview(){
        return textPreview;
    }

    public boolean getIsActive(){
        return isActive;
    }

    public void setIsActive(boolean isActive){
        this.isActive = isActive;
    }

    public void setIsRead(boolean isRead){
        this.isRead = isRead;
    }

    /**
     * One entry in a thread: its text, a timestamp and a sender type string.
     */
    public static class Message implements Parcelable{
        public String text, type;
        public Date date;

        /**
         * Used for a newly written message: stamps the current time and sets the type to "User".
         */
        public Message(String text){
            this.text = text;
            this.date = new Date();
            this.type = "User";
        }

        public String getText(){
            return text;
        }

        public Date getDate(){
            return date;
        }

        public String getType(){return type;}

        @Override
        public int describeContents(){
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags){

            dest.writeString(this.text);
            // A null date is written as -1, and the Parcel constructor turns -1 back into null.
            dest.writeLong(date != null ? date.getTime() : -1);
            dest.writeString(this.type);
        }

        /**
         * Must read text, time and type in exactly the order writeToParcel wrote them, or the
         * fields shift.
         */
        public Message(Parcel in){
            this.text = in.readString();
            long tmpDate = in.readLong();
            this.date = tmpDate == -1 ? null : new Date(tmpDate);
            this.type = in.readString();
        }

        public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
            @Override
            public Message createFromParcel(Parcel source) {
                return new Message(source);
            }

            @Override
            public Message[] newArray(int size) {
                return new Message[size];
            }
        };

    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){

        dest.writeInt(this.senderId);
        dest.writeString(this.sender);
        dest.writeString(this.orderCode);
        dest.writeLong(this.position);
        dest.writeString(this.textPreview);
        // writeList stores each Message together with its class name, which is why the reader has
        // to pass Message's class loader to readList.
        dest.writeList(this.message);
        // The boolean is sent as a byte, 1 or 0.
        dest.writeByte((byte)(this.isRead ? 1 : 0));
    }

    public Pesan(Parcel in){
        this.senderId = in.readInt();
        this.sender = in.readString();
        this.orderCode = in.readString();
        this.position = in.readLong();
        this.textPreview = in.readString();
        // readList appends into the list it is given, so a fresh list has to exist before the
        // call.
        this.message = new ArrayList<>();
        in.readList(this.message, Message.class.getClassLoader());
        this.isRead = (in.readByte() != 0);
    }

    /**
     * Android uses this to rebuild threads from a Parcel, for example when they arrive in an
     * Intent extra.
     */
    public static final Parcelable.Creator<Pesan> CREATOR = new Parcelable.Creator<Pesan>() {
        public Pesan createFromParcel(Parcel source) {
            return new Pesan(source);
        }

        public Pesan[] newArray(int size) {
            return new Pesan[size];
        }
    };
}
