/*
 * One recognition hit: a name and a score kept as a string, so sorting or comparing by score needs
 * parsing first; for example, "0.8734" parses to 0.8734f. The no-argument constructor lets an
 * empty instance be filled through the setters.
 */
package cn.garvirel.aquau.Model;

/**
 * 百度识别结果中的一项：名称与可信度（字符串，如 "0.8734"）。
 */
public class ResultBean {

    private String score;
    private String name;

    public ResultBean() {
    }

    public ResultBean(String score, String name) {
        this.score = score;
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
