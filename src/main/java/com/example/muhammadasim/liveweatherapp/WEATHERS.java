/*
 * Holds one weather reading and turns its raw numbers into display text. The setters or the
 * 18-argument constructor fill the fields. The getStr methods and the time converters read unit
 * choices from a SharedPreferences passed in by the caller and format the value, returning "N/A"
 * when a field equals -1122334455. The conversions treat temperatures as Kelvin, pressure as
 * pascals, visibility as metres, wind speed as mph and convertTime input as Unix seconds. The city
 * name and the description are recased when read.
 */
package com.example.muhammadasim.liveweatherapp;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

public class WEATHERS {
    private String mCityName;
    private int mIconResourceaId;
    public int getmDt() {
        return mDt;
    }

    public void setmDt(int mDt) {
        this.mDt = mDt;
    }

    public String getmDtText() {
        return mDtText;
    }

    private int mDt;

    public String getmIcon() {
        return mIcon;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    private String mIcon;

    private double clouds;

    public double getmVisibility() {
        // Converts metres to kilometres by double division, e.g. 7500 gives 7.5.
        return mVisibility/1000;
    }
    public String getStrmVisibility(SharedPreferences spf) {
        // The "km" and default branches both divide by 1000 (10000 gives 10.0) and differ only in
        // the case of the suffix. "m" shows the raw metres.
        if(mVisibility!=-1122334455) {
            String value = spf.getString("key_distanceunits", "km");

            switch (value) {
                case "km":
                    return mVisibility / 1000 + "Km";
                case "m":
                    return mVisibility + "m";
                case "M":
                    // "M" is miles. Metres to miles, rounded to two places. For example, 10000 m
                    // gives 6.2137…, which is shown as 6.21miles.
                    double num=mVisibility/1609.344;
                    num=(double) Math.round(num * 100) / 100;
                    return num + "miles";
                default:
                    break;
            }
            return mVisibility / 1000 + "km";
        }
        else
        {
            return "N/A";
        }
    }


    public void setmVisibility(double mVisibility) {
        this.mVisibility = mVisibility;
    }

    private  double mVisibility;

    public int getmSunRise() {
        return mSunRise;
    }

    public String getStrmSunRise(SharedPreferences spf) {
        // Both time-unit choices, and any other stored value, return the raw integer as text. No
        // clock formatting happens here, unlike in convertTime.
        if(mSunRise!=-1122334455) {
            String value = spf.getString("key_timeunits", "12hours");
            switch (value) {
                case "24hours":
                        return mSunRise + "";

                case "12hours":
                    return mSunRise + "";
            }
        }
        else
        {
           return "N/A";
        }

        return mSunRise + "";
    }

    public void setmSunRise(int mSunRise) {
        this.mSunRise = mSunRise;
    }


    public String getStrmSunSet() {

        // Reads no preference and returns the raw integer as text.
        if(mSunSet!=-1122334455)
            return mSunSet + "";
        else
            return "N/A";
    }


    public int getmSunSet() {
        return mSunSet;
    }

    public void setmSunSet(int mSunSet) {
        this.mSunSet = mSunSet;
    }

    public String getmCod() {
        if(mCod != "N/A")
            return mCod ;
        else
            return "N/A";
    }

    public void setmCod(String mCod) {
        this.mCod = mCod;
    }

    /**
     * Both constructors overwrite these initialisers. -1 is not the -1122334455 value the getStr
     * methods test for, so it is formatted as a number.
     */
    private int mSunRise=-1;
    private  int mSunSet=-1;
    private String mCod;

    public double getClouds() {
        return clouds;
    }
    public String getStrmClouds() {
        if(clouds!=-1122334455)
            return clouds + "%";
        else
            return "N/A";
    }
    public void setClouds(double clouds) {
        this.clouds = clouds;
    }

    public double getmTemp() {
        return mTemp;
    }
    /**
     * Preference "C", or any unknown value, gives Celsius; "F" gives Fahrenheit. Example: mTemp
     * 300.6 gives 27.6, rounded to 28, shown as "28°C"; in Fahrenheit it gives 81.68, rounded to
     * 82, shown as "82°F". Math.round on a double returns a long, so no decimal point appears.
     */
    public String getStrmTemp(SharedPreferences spf) {
        String value = spf.getString("key_tempratureunits", "C");
        if(mTemp!=-1122334455) {
            switch (value) {
                case "C":
                    return Math.round(convertToCelcius(mTemp)) + getDegreeSymbol() + "C";
                case "F":
                    return Math.round(converttoFahrenheit(mTemp)) + getDegreeSymbol() + "F";
            }
            return Math.round(convertToCelcius(mTemp)) + getDegreeSymbol() + "C";
        }
        else
            return "N/A";
    }

    public void setmTemp(double mTemp) {
        this.mTemp = mTemp;
    }

    public double getmMinTemp() {
        return mMinTemp;
    }

    /**
     * Same conversion and fallback as getStrmTemp, applied to mMinTemp.
     */
    public String getStrmMinTemp(SharedPreferences spf) {
        String value = spf.getString("key_tempratureunits", "C");
        if(mMinTemp!=-1122334455) {
            switch (value) {
                case "C":
                    return Math.round(convertToCelcius(mMinTemp)) + getDegreeSymbol() + "C";
                case "F":
                    return Math.round(converttoFahrenheit(mMinTemp)) + getDegreeSymbol() + "F";
            }
            return Math.round(convertToCelcius(mMinTemp)) + getDegreeSymbol() + "C";
        }
        else
            return "N/A";
    }

    public void setmMinTemp(double mMinTemp) {
        this.mMinTemp = mMinTemp;
    }

    public double getmMaxTemp() {
        return mMaxTemp;
    }

    /**
     * Same conversion and fallback as getStrmTemp, applied to mMaxTemp.
     */
    public String getStrmMaxTemp(SharedPreferences spf) {
        String value = spf.getString("key_tempratureunits", "C");
        if(mMaxTemp!=-1122334455) {
            switch (value) {
                case "C":
                    return Math.round(convertToCelcius(mMaxTemp)) + getDegreeSymbol() + "C";
                 case "F":
                    return Math.round(converttoFahrenheit(mMaxTemp)) + getDegreeSymbol() + "F";
            }
            return Math.round(convertToCelcius(mMaxTemp)) + getDegreeSymbol() + "C";
        }
        else
            return "N/A";
    }

    public void setmMaxTemp(double mMaxTemp) {
        this.mMaxTemp = mMaxTemp;
    }

    public double getmHumidity() {
        return mHumidity;
    }

    public String getStrmHumidity() {
        if(mHumidity!=-1122334455)
            return mHumidity + "%";
        else
            return "N/A";
    }

    public void setmHumidity(double mHumidity) {
        this.mHumidity = mHumidity;
    }

    public double getmPressure() {
        return mPressure;
    }

    public String getStrmPressure(SharedPreferences spf) {

        // The stored default "KPa" matches no case label and reaches the fallback, which formats
        // the same way as the "Kpa" case. Example 101325: dividing by 1000 gives 101.325, times
        // 100 gives 10132.5, which rounds to 10133, and dividing by 100 gives "101.33KPa". "MBar"
        // gives "1013.25Mbars".
        String value = spf.getString("key_pressureunits", "KPa");
        if(mPressure!=-1122334455) {
            double dd;
            switch (value) {
                case "MBar":
                    dd = mPressure / 100;
                    dd = (double) Math.round(dd * 100) / 100;
                    return dd + "Mbars";
                case "Kpa":
                    dd = mPressure / 1000;
                    dd = (double) Math.round(dd * 100) / 100;
                    return dd + "KPa";
                default:
                    break;
            }
            double ss = mPressure / 1000;
            ss = (double) Math.round(ss * 100) / 100;
            return ss + "KPa";
        }
        else
            return "N/A";
    }

    public void setmPressure(double mPressure) {
        this.mPressure = mPressure;
    }

    public double getmWeatherId() {
        return mWeatherId;
    }

    public String getStrmWeatherId() {
        if(mWeatherId!=-1122334455)
            return mWeatherId + "";
        else
            return "N/A";
    }

    public void setmWeatherId(double mWeatherId) {
        this.mWeatherId = mWeatherId;
    }

    public double getmWindSpeed() {
        return mWindSpeed;
    }

    public String getStrmWindSpeed(SharedPreferences spf) {

        // Wind speed is kept in mph. "kmph" multiplies by 1.60934 and rounds to two places, e.g.
        // 10 gives 16.0934 and then "16.09 Kph". Any other value is shown as unrounded mph.
        String value = spf.getString("key_windspeedunits", "mph");
        if(mWindSpeed!=-1122334455) {
            switch (value) {
                case "mph":
                    return mWindSpeed + " mph";
                case "kmph":
                    double dd = mWindSpeed * 1.60934;
                    dd = (double) Math.round(dd * 100) / 100;
                    return dd + " Kph";
                default:
                    return mWindSpeed + " mph";
            }
        }
        else
            return "N/A";
    }

    public void setmWindSpeed(double mWindSpeed) {
        this.mWindSpeed = mWindSpeed;
    }

    public double getmWindDegree() {
        return mWindDegree;
    }

    public void setmWindDegree(double mWindDegree) {
        this.mWindDegree = mWindDegree;
    }

    public String getStrmWindDegree() {
        if(mWindDegree!=-1122334455)
            return mWindDegree+ getDegreeSymbol();
        else
            return "N/A";
    }

    public double getmRain() {
        return mRain;
    }
    public String getStrmRain()
    {
        if(mRain!=-1122334455)
            return mRain+"mm";
        else
            return "N/A";
    }
    public void setmRain(double mRain) {
        this.mRain = mRain;
    }

    private double mTemp, mMinTemp, mMaxTemp, mHumidity, mPressure, mWeatherId, mWindSpeed, mWindDegree,mRain;

    public String getmWeatherDescription() {
        // Recases on every read, e.g. "LIGHT rain" returns "Light rain". Null or empty text makes
        // formatString return null.
        return formatString(mWeatherDescription);
    }

    public void setmWeatherDescription(String mWeatherDescription) {
        this.mWeatherDescription = mWeatherDescription;
    }

    public String getmWeatherMain() {
        return mWeatherMain;
    }

    public void setmWeatherMain(String mWeatherMain) {
        this.mWeatherMain = mWeatherMain;
    }

    /**
     * Returns the same drawable for every reading; the stored mWeatherIcon string is not
     * consulted.
     */
    public int getmWeatherIcon() { return R.mipmap.sunny_icon; }

    public void setmWeatherIcon(String mWeatherIcon) {
        this.mWeatherIcon = mWeatherIcon;
    }

    private String mWeatherDescription, mWeatherMain, mWeatherIcon;

    public String getmDtText(SharedPreferences spf) {

        if(mDtText.equals("N/A"))
        {
            return "N/A";
        }

        // Expects mDtText as a date and an HH:MM:SS time separated by one space. Example "<date>
        // 15:30:00": hour 15 is over 12, giving "<date>     3:30 PM". Hour 00 gives 12 AM, hour 12
        // gives 12 PM, and other hours keep their text, so 09 stays "09:30 AM". Seconds are
        // dropped in 12-hour mode but kept in 24-hour mode. Any other preference value reaches the
        // final "N/A".
        String value = spf.getString("key_timeunits", "12hours");
        switch (value) {
            case "12hours":
                String []str = mDtText.split(" ");
                String strtime = str[1];
                String []time = strtime.split(":");

                if(Double.valueOf(time[0])>12)
                {
                    // The hour is parsed as a double. Math.round turns 3.0 into 3, so no decimal
                    // point appears in the hour.
                    time[0]=""+ Math.round(Double.valueOf(time[0])-12);
                    return str[0]+"     "+time[0]+":"+time[1]+" PM";
                }
                else if(Double.valueOf(time[0])==0)
                {
                    time[0]="12";
                    return str[0]+"     "+time[0]+":"+time[1]+" AM";
                }

                 else if(Double.valueOf(time[0])==12)
                {
                    time[0]="12";
                    return str[0]+"     "+time[0]+":"+time[1]+" PM";
                }
                 else
                     return str[0]+"     "+time[0]+":"+time[1]+" AM";

            case "24hours":
                String []strr = mDtText.split(" ");
                return  strr[0]+"      "+strr[1];
        }

      return "N/A";
    }

    public void setmDtText(String mDtText) {
        this.mDtText = mDtText;
    }

    private String mDtText;

    /**
     * Numeric fields start at -1 and string fields at null. mVisibility, mDt and mIconResourceaId
     * keep Java's default 0, and mCityName stays null. Because -1 is not the N/A marker,
     * getStrmClouds on a fresh object gives "-1.0%".
     */
    public WEATHERS(){
        this.clouds =-1;
        this.mSunSet=-1;
        this.mSunRise =-1;
        this.mRain =-1;
        this.mWindDegree =-1;
        this.mWindSpeed =-1;
        this.mWeatherId =-1;
        this.mPressure =-1;
        this.mHumidity =-1;
        this.mMaxTemp =-1;
        this.mMinTemp =-1;
        this.mTemp =-1;
        this.mDtText=null;
        this.mWeatherIcon=null;
        this.mWeatherMain=null;
        this.mWeatherDescription=null;
        this.mCod=null;
        this.mIcon=null;
    }

    /**
     * Sets every reading except mDt, mIcon, mCityName and mIconResourceaId, which keep their
     * defaults until their setters run.
     */
    public WEATHERS(double clouds, double temp, double minTemp, double maxTemp, double humidity, double pressure, double weatherId, double windSpeed,
                    double windDegree, double rain, int SunRise, int SunSet, double Visb, String Cod, String weatherDesc, String weatherMain, String weatherIcon, String DtText){
        this.clouds =clouds;
        this.mTemp = temp;
        this.mMinTemp = minTemp;
        this.mMaxTemp = maxTemp;
        this.mHumidity = humidity;
        this.mPressure = pressure;
        this.mWeatherId = weatherId;
        this.mWindSpeed = windSpeed;
        this.mWindDegree = windDegree;
        this.mRain = rain;
        this.mSunRise=SunRise;
        this.mSunSet=SunSet;
        this.mVisibility=Visb;
        this.mCod=Cod;
        this.mWeatherDescription = weatherDesc;
        this.mWeatherMain = weatherMain;
        this.mWeatherIcon = weatherIcon;
        this.mDtText= DtText;
    }


    private double convertToCelcius(double kelvin){
        // Subtracts 273 and rounds to a whole degree, e.g. 295.9 gives 22.9 and then 23.0. The
        // callers' Math.round then only drops the ".0".
        return Math.round(kelvin-273);
    }

    private double converttoFahrenheit(double kelvin)
    {
        // Example: (300.6 - 273) × 1.8 + 32 = 81.68, which rounds to 82.0.
        return Math.round((kelvin-273)*(1.8)+32);
    }

    public String convertTime(int time, SharedPreferences spf)
    {
        String value = spf.getString("key_timeunits", "12hours");
        if(time!=-1122334455)
        {

            String myTime="";
            Log.e("I am in time",time+"");
            // Multiplying by 1000L makes the product a long; with int arithmetic, epoch seconds
            // times 1000 would overflow. Date's toString gives "EEE MMM dd HH:mm:ss zzz yyyy" in
            // the default time zone, so token 3 after splitting on spaces is HH:mm:ss.
            Date d=new Date(time*1000L);
            String st=""+d;
            String []strTime=st.split(" ");
            String hrMin="" + strTime[3];
            String []hrumin=hrMin.split(":");

            if(value.equals("12hours"))
            {
                // Integer.valueOf drops a leading zero, so 09:05 becomes "9:05 AM", 15:05 becomes
                // "3:05 PM", 00:05 becomes "12:05 AM" and 12:05 becomes "12:05 PM". The zero check
                // has to come before the under-12 test, or midnight would read "0:05 AM".
                if(Integer.valueOf(hrumin[0])>12)
                {
                    myTime=Integer.valueOf(hrumin[0])-12+":"+hrumin[1]+" PM";
                }
                else if (Integer.valueOf(hrumin[0])==0)
                {
                    myTime="12:"+hrumin[1]+" AM";
                }
                else if (Integer.valueOf(hrumin[0])<12)
                {
                    myTime=Integer.valueOf(hrumin[0])+":"+hrumin[1]+" AM";
                }
                else if(Integer.valueOf(hrumin[0])==12)
                {
                    myTime="12:"+hrumin[1]+" PM";
                }
                Log.e(" Iam testing time 11",myTime);

                return myTime;
            }
            else if(value.equals("24hours"))
            {
                 // 24-hour text keeps the seconds and drops the hour's leading zero, e.g.
                 // "9:05:00".
                 myTime=Integer.valueOf(hrumin[0])+":"+hrumin[1]+":"+hrumin[2];
                return myTime;
            }
        }
        // Reached for the -1122334455 input, or when the preference is neither "12hours" nor
        // "24hours".
        return "Time not provided";
    }

        public String convertTime24(int time)
        {

            // Returns only the hour field in the default time zone, with its leading zero kept,
            // e.g. "07". The -1122334455 input gives "N/A".
            if(time!=-1122334455)
            {
                Log.e("I am in time",time+"");
                Date d=new Date(time*1000L);
                String st=""+d;
                Log.e("myError1",st);
                String []strTime=st.split(" ");
                Log.e("myError2",""+strTime);

                String hrMin=""+ strTime[3];
                Log.e("myError3",hrMin);

                String []hrumin=hrMin.split(":");
                Log.e("myError4",""+hrumin);
                Log.e("myError5",hrumin[0]);

                return  "" +hrumin[0];
            }
            return  "N/A";
        }


    public String toMyString() {
        // Omits mCityName, mIconResourceaId, mDt and mIcon.
        return "WEATHERS{" +
                "clouds=" + clouds +
                ", mTemp=" + mTemp +
                ", mMinTemp=" + mMinTemp +
                ", mMaxTemp=" + mMaxTemp +
                ", mHumidity=" + mHumidity +
                ", mPressure=" + mPressure +
                ", mWeatherId=" + mWeatherId +
                ", mWindSpeed=" + mWindSpeed +
                ", mWindDegree=" + mWindDegree +
                ", mRain=" + mRain +
                ", mSunRise=" + mSunRise +
                ", mSunSet=" + mSunSet +
                ", mVisibility=" + mVisibility +
                ", mCod='" + mCod + '\'' +
                ", mWeatherDescription='" + mWeatherDescription + '\'' +
                ", mWeatherMain='" + mWeatherMain + '\'' +
                ", mWeatherIcon='" + mWeatherIcon + '\'' +
                ", mDtText='" + mDtText + '\'' +
                '}';
    }

    public String getmCityName() {
        // Stores the recased name back into mCityName, so reading it changes the object. A null or
        // empty name throws inside the try, is caught, and leaves mCityName null.
        String s=null;
        try {
            s = mCityName.toLowerCase();
            s = s.substring(0, 1).toUpperCase() + s.substring(1);
        }catch (Exception e)
        {
            e.printStackTrace();
            s=null;
        }
        mCityName=s;
        return mCityName;
    }

    public void setmCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    //capitalizes the first letter and lowercases the rest
    private String formatString(String str)
    {
        // A null input throws on toLowerCase, and an empty one throws on substring. Both are
        // caught, and the method returns null instead of propagating.
        String s=null;
        try {
             s = str.toLowerCase();
            s = s.substring(0, 1).toUpperCase() + s.substring(1);
        }catch (Exception e)
        {
            e.printStackTrace();
            s=null;
        }

        return s;
    }

    public int getmIconResourceaId() {

        // Every branch returns the stored mIconResourceaId, whatever mWeatherIcon holds.
        // mWeatherIcon must be non-null, because a String switch throws NullPointerException on
        // null.
        switch (mWeatherIcon)
        {
            case "1":
            case "2":
                return mIconResourceaId;

        }
        return mIconResourceaId;
    }

    public void setmIconResourceaId(int mIconResourceaId) {
        this.mIconResourceaId = mIconResourceaId;
    }

    public String getDegreeSymbol() {return  "\u00B0";}
    /**
     * Returns this same instance, not a copy.
     */
    public WEATHERS getWeathers(){ return this; }
}
