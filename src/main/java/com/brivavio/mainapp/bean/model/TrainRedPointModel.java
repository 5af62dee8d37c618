/*
 * Holds two independent flags as text, trainstar and teststar. The setters let code change either
 * one in memory.
 */
package com.brivavio.mainapp.bean.model;

/**
 * The training red dots: "1" shows a dot.
 */
public class TrainRedPointModel {
    private String trainstar;
    private String teststar;

    public String getTrainstar() {
        return trainstar;
    }

    public void setTrainstar(String trainstar) {
        this.trainstar = trainstar;
    }

    public String getTeststar() {
        return teststar;
    }

    public void setTeststar(String teststar) {
        this.teststar = teststar;
    }

    @Override
    public String toString() {
        // Both flags appear exactly as stored, with null printed as "null".
        return "TrainRedPointModel{trainstar=" + trainstar + ", teststar=" + teststar + "}";
    }
}
